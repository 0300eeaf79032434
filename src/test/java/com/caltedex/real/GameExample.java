/*
 * Runs one scripted session against the channel's integration under Robolectric, printing each
 * answer as callObj.callFun(msg): create, login, role report, pay, market, IP lookup, quit and
 * destroy.
 */
package com.caltedex.real;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Process;

import com.caltedex.intergration.BaseIntegration;
import com.caltedex.intergration.IntegrationManager;
import com.caltedex.sdk.GetIPAddress;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * Plays the Unity game's part, in a game's order; the README shows how to run it. Input as system
 * properties: uid and nick (none: the player closes the sign-in), role and order (JSON).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		IntegrationManager.callBack = (callObj, callFun, msg) ->
				System.out.println(callObj + "." + callFun + "(" + msg + ")");
		// An unset uid gives null here, which the stub's miLogin answers with -12, the closed
		// sign-in.
		MiCommplatform.setAccount(System.getProperty("uid"), System.getProperty("nick"));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BaseIntegration game = IntegrationManager.getIntegration();

		game.onCreate(activity, null);
		game.login(activity, "Game", "OnLogin", "");
		game.reportUserGameInfo(activity, System.getProperty("role", ""), "Game", "OnReport");
		game.pay(activity, System.getProperty("order", ""), "Game", "OnPay");
		System.out.println("market: " + game.openApplicationMarket(activity) + " "
				+ shadowOf(activity).getNextStartedActivity().toUri(0));
		String ip = "";
		// Polls up to 50 times, 100 ms apart, about five seconds, because getCache returns an
		// empty string until a background lookup has filled it.
		for (int frame = 0; frame < 50 && ip.isEmpty(); frame++, Thread.sleep(100))
			ip = GetIPAddress.getCache();
		System.out.println("ip: " + ip);
		if (game.isThirdSDKQuit())
			game.thirdSDKQuit(activity, "Game", "OnQuit", "");
		game.onDestroy(activity);
		System.out.println("killed: " + ShadowProcess.wasKilled(Process.myPid()));
	}
}
