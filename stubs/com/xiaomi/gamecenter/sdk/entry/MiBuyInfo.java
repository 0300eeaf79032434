package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/** Plain stand-in for Xiaomi's game SDK, which no registry serves: called members only. */
public class MiBuyInfo {
	private String cpOrderId, cpUserInfo;
	private int amount;
	private Bundle extraInfo;

	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
	public void setCpUserInfo(String cpUserInfo) { this.cpUserInfo = cpUserInfo; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setExtraInfo(Bundle extraInfo) { this.extraInfo = extraInfo; }

	/**
	 * Prints extraInfo keys sorted, each read as a string, so the tests can match the whole line.
	 */
	@Override
	public String toString() {
		StringBuilder extras = new StringBuilder();
		if (extraInfo != null)
			for (String key : new java.util.TreeSet<String>(extraInfo.keySet()))
				extras.append(", ").append(key).append('=').append(extraInfo.getString(key));
		return "MiBuyInfo{cpOrderId=" + cpOrderId + ", cpUserInfo=" + cpUserInfo + ", amount="
				+ amount + extras + "}";
	}
}
