package com.xiaomi.gamecenter.sdk.entry;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public enum MiAppType {
	online
}
