package com.xiaomi.gamecenter.sdk.entry;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public class MiAccountInfo {
	private final String uid, sessionId, nikename;

	public MiAccountInfo(String uid, String sessionId, String nikename) {
		this.uid = uid;
		this.sessionId = sessionId;
		this.nikename = nikename;
	}

	public String getUid() { return uid; }
	public String getSessionId() { return sessionId; }
	public String getNikename() { return nikename; }
}
