package com.xiaomi.gamecenter.sdk;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
