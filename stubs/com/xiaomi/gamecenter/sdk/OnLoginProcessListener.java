package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public interface OnLoginProcessListener {
	void finishLoginProcess(int code, MiAccountInfo info);
}
