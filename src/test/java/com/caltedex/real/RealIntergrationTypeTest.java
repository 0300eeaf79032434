package com.caltedex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.caltedex.intergration.BaseIntegration;
import com.caltedex.intergration.IntegrationManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealIntergrationTypeTest {
	private String target;
	private JSONObject answer;
	private Activity activity;
	private BaseIntegration integration;

	@Before
	public void start() {
		// The game hands in its callBack; the manifest's Application has already started the integration.
		IntegrationManager.callBack = (callObj, callFun, msg) -> {
			target = callObj + "." + callFun;
			try {
				answer = new JSONObject(msg);
			} catch (Exception e) {
				throw new AssertionError(msg, e);
			}
		};
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		integration = IntegrationManager.getIntegration();
	}

	@Test
	public void loginAnswersTheAccountOrAClosedSignIn() throws Exception {
		MiCommplatform.setAccount("1001", "Player");
		integration.login(activity, "Login", "OnLogin", "");
		assertEquals("Login.OnLogin", target);
		assertEquals(0, answer.getInt("errCode"));
		assertEquals("RealIntergrationType", answer.getString("loginType"));
		assertEquals("1001", answer.getString("uid"));
		assertEquals("Player", answer.getString("nick"));
		assertEquals("YOUR_MI_APP_ID", answer.getString("appId"));
		assertFalse(answer.getString("session").isEmpty());

		MiCommplatform.setAccount(null, null);
		integration.login(activity, "Login", "OnLogin", "");
		assertEquals(-12, answer.getInt("errCode"));
		assertEquals(2, answer.length());
	}
}
