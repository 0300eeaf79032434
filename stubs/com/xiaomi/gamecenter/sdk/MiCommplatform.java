package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Plain stand-in for Xiaomi's game SDK (a sign-in and billing service that no registry serves):
 * only the members that the integration calls, plus setAccount (the player who signs in) and
 * setPayCode (for tests only). What it receives goes to the log under the tag "MiCommplatform".
 */
public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final MiCommplatform instance = new MiCommplatform();

	private MiAppInfo appInfo;
	private String uid, nick;
	private int payCode = -18004; // unpaid: the player cancels
	private Activity mainActivity;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		Log.i(TAG, "Init " + appInfo);
		instance.appInfo = appInfo;
		listener.finishInitProcess(new ArrayList<String>(), 0);
		listener.onMiSplashEnd();
	}

	/** The account that signs in next; null: the player closes the sign-in. */
	public static void setAccount(String uid, String nick) {
		instance.uid = uid;
		instance.nick = nick;
	}

	/** Only a test's own call sets the code that miUniPay answers. */
	public static void setPayCode(int code) {
		instance.payCode = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (appInfo == null)
			listener.finishLoginProcess(-102, null);
		else if (uid == null)
			listener.finishLoginProcess(-12, null);
		else
			listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), nick));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(payCode);
	}

	public void submitRoleData(Activity activity, RoleData data) {
		Log.i(TAG, "submitRoleData " + data);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit");
		listener.onExit(10001); // the player confirms
	}

	public void onMainActivityCreate(Activity activity) {
		Log.i(TAG, "onMainActivityCreate " + activity);
		mainActivity = activity;
	}

	public void onMainActivityDestory() {
		Log.i(TAG, "onMainActivityDestory " + mainActivity);
		mainActivity = null;
	}
}
