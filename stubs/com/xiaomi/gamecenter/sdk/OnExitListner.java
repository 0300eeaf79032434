package com.xiaomi.gamecenter.sdk;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public interface OnExitListner {
	void onExit(int code);
}
