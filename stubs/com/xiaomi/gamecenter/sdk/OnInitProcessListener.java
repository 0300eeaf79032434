package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public interface OnInitProcessListener {
	void finishInitProcess(List<String> loginMethods, int code);

	void onMiSplashEnd();
}
