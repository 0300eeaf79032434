package com.xiaomi.gamecenter.sdk.entry;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public class MiAppInfo {
	private String appId, appKey;
	private ScreenOrientation orientation;
	private MiAppType appType;

	public void setAppId(String appId) { this.appId = appId; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setOrientation(ScreenOrientation orientation) { this.orientation = orientation; }
	public void setAppType(MiAppType appType) { this.appType = appType; }

	@Override
	public String toString() {
		return "MiAppInfo{appId=" + appId + ", appKey=" + appKey + ", orientation=" + orientation
				+ ", appType=" + appType + "}";
	}
}
