/*
 * Checks the channel's integration against the logging SDK stub under Robolectric. Each test gets
 * a fresh Activity and a callBack that keeps only the latest target and JSON answer. What the
 * integration handed the SDK is checked through the stub's log lines rather than through return
 * values.
 */
package com.caltedex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;

import com.caltedex.intergration.BaseIntegration;
import com.caltedex.intergration.IntegrationManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RealIntergrationTypeTest {
	/**
	 * Both hold only the most recent answer, so each assertion reads whatever the last call sent.
	 */
	private String target;
	private JSONObject answer;
	private Activity activity;
	private BaseIntegration integration;

	/**
	 * A message that is not valid JSON fails the test at once as an AssertionError that carries
	 * the raw text.
	 */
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
		// The stub makes a fresh random UUID per sign-in, so only non-emptiness can be checked.
		assertFalse(answer.getString("session").isEmpty());

		MiCommplatform.setAccount(null, null);
		integration.login(activity, "Login", "OnLogin", "");
		assertEquals(-12, answer.getInt("errCode"));
		// A closed sign-in answers with just two keys, without the account fields.
		assertEquals(2, answer.length());
	}

	/** What the SDK stand-in received, from its log. */
	private String sdkLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MiCommplatform"))
			log.append(item.msg).append('\n');
		return log.toString();
	}

	@Test
	public void activityHooksReachTheSdk() {
		integration.onCreate(activity, null);
		assertTrue(sdkLog().contains("onMainActivityCreate " + activity));
		integration.onDestroy(activity);
		assertTrue(sdkLog().contains("onMainActivityDestory " + activity));
	}

	@Test
	public void roleReportSendsRoleDataOrAnswersItsOwnTarget() throws Exception {
		integration.reportUserGameInfo(activity, "{\"ExpLevel\":\"7\",\"UserID\":\"r1\",\"NickName\":\"Hero\"}", "Report", "OnReport");
		// The check ends before the zone fields, and serverId is empty while serverName is a fixed
		// value.
		assertTrue(sdkLog().contains("submitRoleData RoleData{level=7, roleId=r1, roleName=Hero, serverId=, serverName=全速飞行一区"));
		// A successful report sends no answer, so target stays null.
		assertEquals(null, target);

		// Without UserID and NickName the report fails, and the failure goes to the report target
		// with -20096.
		integration.reportUserGameInfo(activity, "{\"ExpLevel\":\"7\"}", "Report", "OnReport");
		assertEquals("Report.OnReport", target);
		assertEquals(-20096, answer.getInt("errCode"));
	}

	@Test
	public void payPassesTheOrderAndRoleAndAnswersTheSdkCode() throws Exception {
		String order = "{\"transNo\":\"T9\",\"price\":600,\"productId\":\"gem\"}";
		integration.reportUserGameInfo(activity, "{\"VipLevel\":\"2\",\"ExpLevel\":\"7\",\"UserID\":\"r1\",\"NickName\":\"Hero\"}", "Report", "OnReport");
		integration.pay(activity, order, "Pay", "OnPay");
		// VipLevel from the earlier report shows up as GAME_USER_GAMER_VIP=2, and the stub prints
		// extras sorted by key so the whole line can be matched.
		assertTrue(sdkLog().contains("miUniPay MiBuyInfo{cpOrderId=T9, cpUserInfo=cpUserInfo, amount=600, GAME_USER_BALANCE=, GAME_USER_GAMER_VIP=2, GAME_USER_LV=7, GAME_USER_PARTY_NAME=, GAME_USER_ROLEID=r1, GAME_USER_ROLE_NAME=Hero, GAME_USER_SERVER_NAME=全速飞行一区}"));
		assertEquals("Pay.OnPay", target);
		// -18004 is the stub's default pay code, which the integration reports as a cancelled
		// purchase of payType 4.
		assertEquals(-18004, answer.getInt("errCode"));
		assertEquals("取消购买", answer.getString("message"));
		assertEquals(4, answer.getInt("payType"));

		MiCommplatform.setPayCode(0);
		try {
			integration.pay(activity, order, "Pay", "OnPay");
		} finally {
			MiCommplatform.setPayCode(-18004);
		}
		assertEquals(0, answer.getInt("errCode"));
		assertEquals("购买成功，请处理发货", answer.getString("detail"));

		integration.pay(activity, "not an order", "Pay", "OnPay");
		// Text that does not parse as an order JSON is answered with -10086.
		assertEquals(-10086, answer.getInt("errCode"));

		integration.reportUserGameInfo(activity, "{\"ExpLevel\":\"7\",\"UserID\":\"r1\",\"NickName\":\"Hero\"}", "Report", "OnReport");
		// split gives one piece more than the number of miUniPay entries, e.g. 3 for two payments,
		// so an unchanged count means this pay never reached the SDK.
		int payments = sdkLog().split("miUniPay").length;
		integration.pay(activity, order, "Pay", "OnPay");
		// After a report with no VipLevel, pay is refused with -10097 before the SDK is called.
		assertEquals(-10097, answer.getInt("errCode"));
		assertEquals(payments, sdkLog().split("miUniPay").length);
	}

	@Test
	public void quitKillsTheProcessOnTheSdkCode() {
		assertTrue(integration.isThirdSDKQuit());
		integration.thirdSDKQuit(activity, "Quit", "OnQuit", "");
		// The stub's miAppExit answers 10001, and ShadowProcess records that the integration then
		// killed the process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void marketOpensThisAppInTheMarketAppOnly() {
		// With checks on, starting an activity that nothing resolves throws
		// ActivityNotFoundException, which AndroidUtil turns into false.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(integration.openApplicationMarket(activity));

		ComponentName market = new ComponentName("com.xiaomi.market", "com.xiaomi.market.Detail");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		// Registers a market activity whose filter matches VIEW, DEFAULT and the market scheme, so
		// the intent aimed at that package now resolves.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(market);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(market, filter);
		assertTrue(integration.openApplicationMarket(activity));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.xiaomi.market", intent.getPackage());
		assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
	}
}
