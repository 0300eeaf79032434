/*
 * Abstract base for a channel's integration, which the game and the Android lifecycle drive
 * through its abstract hooks for login, pay, role reports, splash and activity events, sharing and
 * quitting. Pay and report answers go out through the two send helpers, which build one JSON
 * object with errCode, message and detail and pass it to the static IntegrationManager.callBack.
 * That callBack has to be set before any answer is sent. The target GameObject and method come
 * from the m*Call fields at send time, not from the call that started the request.
 */
package com.caltedex.intergration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * What the game calls on a channel's integration. Answers go back through
 * IntegrationManager.callBack to the callObj/callFun that each call names.
 */
public abstract class BaseIntegration {
	/**
	 * Computed per instance from the runtime class, so a subclass logs under its own name rather
	 * than BaseIntegration.
	 */
	protected final String TAG = getClass().getSimpleName();

	protected String mCallObj;
	protected String mCallFun;
	/**
	 * The send helpers read these pairs only when an answer is sent, so a later call that
	 * overwrites them also redirects any answer still pending.
	 */
	protected String mPayCallObj;
	protected String mPayCallFun;
	protected String mReportCallObj;
	protected String mReportCallFun;
	protected Application mApplication;

	/**
	 * Gives the runtime subclass's simple name, so for this channel the tests see
	 * "RealIntergrationType" as loginType.
	 */
	public String getLoginType() {
		return getClass().getSimpleName();
	}

	/**
	 * Shared body of every answer; errCode is boxed as an Integer and the callers add their own
	 * keys to the returned map before turning it into JSON.
	 */
	private static Map<String, Object> result(int errCode, String message, String detail) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("errCode", errCode);
		map.put("message", message);
		map.put("detail", detail);
		return map;
	}

	/**
	 * Adds payType to the common map, so a cancelled pay with type 4 goes out as
	 * {"errCode":-18004,"message":"取消购买","detail":…,"payType":4}, in whatever key order JSONObject
	 * gives.
	 */
	protected void sendPayResultToUnity(int payType, int errCode, String message, String detail) {
		Map<String, Object> map = result(errCode, message, detail);
		map.put("payType", payType);
		IntegrationManager.callBack.unityMessage(mPayCallObj, mPayCallFun,
				new JSONObject(map).toString());
	}

	/**
	 * Same body as a pay answer but without payType, sent to the report target pair.
	 */
	protected void sendReportGameInfoResultToUnity(int errCode, String message, String detail) {
		IntegrationManager.callBack.unityMessage(mReportCallObj, mReportCallFun,
				new JSONObject(result(errCode, message, detail)).toString());
	}

	public abstract void login(Activity activity, String loginSuccessCallObj, String loginSuccessCallFun, String extraInfo);
	public abstract void pay(Activity activity, String orderInfo, String callObj, String callFun);
	public abstract void reportUserGameInfo(Activity activity, String UserData, String callObj, String callFun);
	/**
	 * IntegrationApplication calls this from onCreate, after iniBaseContext has already run from
	 * attachBaseContext.
	 */
	public abstract void iniApplication(Application application);
	public abstract void beforeStartUnityActivity(Activity activity);
	public abstract void onCreate(Activity activity, Bundle savedInstanceState);
	public abstract void onSplashCreateBeforeAddView(Activity activity, Bundle savedInstanceState);
	public abstract void onSplashCreateAfterAddView(Activity activity, Bundle savedInstanceState);
	public abstract void onSplashPause(Activity activity);
	public abstract void onSplashResume(Activity activity);
	public abstract void onPause(Activity activity);
	public abstract void setLoginResponse(Activity activity, String resultJson);
	public abstract boolean isMute();
	public abstract boolean onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void iniBaseContext(Application application);
	public abstract boolean isThirdSDKQuit();
	public abstract boolean openApplicationMarket(Activity activity);
	public abstract void onDestroy(Activity activity);
	public abstract void onRestart(Activity activity);
	public abstract void onStart(Activity activity);
	public abstract void onResume(Activity activity);
	public abstract void onStop(Activity activity);
	public abstract String getThirdParameters(Activity activity);
	public abstract void thirdSDKQuit(Activity activity, String callObj, String callFun, String extraInfo);
	public abstract boolean hasInstallWXApp(Activity activity);
	public abstract void setQuitCallback(Activity activity, String inCallObj, String inCallFun, String extraInfo);
	public abstract void getUserInfo(Activity activity, String callObj, String callFun, String extraInfo);
	public abstract void logout(Activity activity, String callObj, String callFun, String extraInfo);
	public abstract void setThirdCenterVisible(boolean isVisible);
	public abstract String getWechatAppId(Activity act);
	public abstract boolean hasInstallQQ(Activity activity);
	public abstract void sharePhoto(Activity activity, String inPhoto, String picName, int scene, String outCallObj, String outCallFun);
	public abstract void setLogoutCallback(Activity activity, String callObj, String callFun, String extraInfo);
	public abstract void shareWebpage(Activity activity, String url, String title, int scene, String description, String outCallObj, String outCallFun);
	public abstract void shareWebpage(Activity activity, String url, String title, int scene, String description, String outCallObj, String outCallFun, String extraInfo);
	public abstract String getWechatShareBroadcastActionName();
	public abstract void sharePhoto(Activity activity, String inPhoto, String picName, int scene, byte[] thumbData, String extraInfo);
	public abstract void AntiAddiction(String str, String extra);
	public abstract void alipay(Context activity, String ServerId, String Uid, String amount);
	public abstract void wxpay(Activity activity, String ServerId, String Uid, String amount);
	public abstract String thirdCommonMethod(String params);
	public abstract void onSplashNewIntent(Activity activity, Intent splashIntent);
	public abstract void handleSplashDuplicateIntent(Activity activity, Intent splashIntent);
	public abstract void pay(Activity activity, String orderInfo, byte[] payInfo, String callbackObj, String callbackFun);
	public abstract void queryProducts(String products, String callbackObj, String callbackFun);
	public abstract void consumeOwnedPurchase(Activity activity, String purchaseToken);
	public abstract String getLoginRecord(Activity activity);
	public abstract void onMainNewIntent(Activity activity, Intent intent);
	public abstract void activityHelperOnCreate(Activity curUnityActivity, Bundle savedInstanceState);
}
