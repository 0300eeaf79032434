package com.caltedex.intergration;

import com.caltedex.real.RealIntergrationType;

public class IntegrationManager {
	/**
	 * Handed in by the game: forwards each answer to the GameObject callObj's method callFun.
	 */
	public interface UnityCallBack {
		void unityMessage(String callObj, String callFun, String msg);
	}

	public static UnityCallBack callBack;

	private static BaseIntegration integration;

	/**
	 * The one integration of this channel, made on first use.
	 */
	public static BaseIntegration getIntegration() {
		if (integration == null)
			integration = new RealIntergrationType();
		return integration;
	}
}
