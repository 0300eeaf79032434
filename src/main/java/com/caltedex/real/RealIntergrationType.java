/*
 * Adapts the BaseIntegration hooks to the MiCommplatform SDK: init at application start,
 * main-activity create and destroy, login, role reporting, payment and exit. Each asynchronous
 * call first stores the caller's object and function names in base-class fields. The SDK listener
 * later builds a JSON string and sends it through IntegrationManager.callBack.unityMessage or the
 * sendPayResultToUnity and sendReportGameInfoResultToUnity helpers. reportUserGameInfo keeps the
 * raw user JSON that pay later reads for buyer details, so it must run before pay, and
 * parseOrderInfo refills mOrder on each pay call. Most other overrides are empty or return fixed
 * values.
 */
package com.caltedex.real;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.caltedex.intergration.BaseIntegration;
import com.caltedex.intergration.IntegrationManager;
import com.caltedex.utility.AndroidUtil;
import com.caltedex.utility.LogUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RealIntergrationType extends BaseIntegration {
	/**
	 * APPID and APPKEY go into MiAppInfo at init, and APPID is also echoed in a successful login
	 * result.
	 */
	private static final String APPID = "YOUR_MI_APP_ID";
	private static final String APPKEY = "YOUR_MI_APP_KEY";
	/**
	 * Package name passed to AndroidUtil.openApplicationMarket.
	 */
	private static final String MARKET_PKG_NAME = "com.xiaomi.market";

	/**
	 * Set by parseOrderInfo on each pay call and read right after to fill MiBuyInfo; each new
	 * order replaces the previous one.
	 */
	private MiOrder mOrder;
	/**
	 * Raw user JSON last stored by reportUserGameInfo; pay parses it for VipLevel, ExpLevel,
	 * NickName and UserID, so that report must come first.
	 */
	private String UserDataStr = "";
	/**
	 * Turned true by the init listener's onMiSplashEnd callback.
	 */
	private boolean miSplashEnd = false;

	@Override
	public void login(Activity activity, String loginSuccessCallObj,
			String loginSuccessCallFun, String extraInfo) {
		// Stored before miLogin because the result arrives later in the listener, which reads
		// these fields to address its reply.
		mCallObj = loginSuccessCallObj;
		mCallFun = loginSuccessCallFun;
		LogUtil.d(TAG, "start login");
		MiCommplatform.getInstance().miLogin(activity,
				new OnLoginProcessListener() {
					@Override
					public void finishLoginProcess(int errCode,
							MiAccountInfo info) {

						// Every result carries errCode and loginType; only code 0 adds uid,
						// session, nick and appId, so info is read only on that branch. Any other
						// code, listed or not, sends just the two common keys, e.g. -12 gives only
						// errCode and loginType.
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("errCode", errCode);
						map.put("loginType", getLoginType());
						switch (errCode) {
						case -18006:
							break;
						case -102:
							break;
						case -12:
							break;
						case 0:
							map.put("uid", info.getUid()); // 获取用户的登陆后的 UID（即用户唯一标识）
							map.put("session", info.getSessionId());// 获取用户的登陆的Session
							map.put("nick", info.getNikename());
							map.put("appId", APPID);
							break;
						default:
							break;
						}
						JSONObject JSONObj = new JSONObject(map);
						// 不输出会话令牌
						LogUtil.d(TAG, "login finished: " + errCode);
						IntegrationManager.callBack.unityMessage(mCallObj,
								mCallFun, JSONObj.toString());
					}
				});
	}

	@Override
	public void pay(Activity activity, String orderInfo, String callObj,
			String callFun) {
		// Saved first so that both parseOrderInfo's error reply and the pay listener reach this
		// caller.
		mPayCallObj = callObj;
		mPayCallFun = callFun;
		// parseOrderInfo has already reported the failure to the caller, so pay just stops without
		// starting the SDK flow.
		if (!parseOrderInfo(orderInfo))
			return;
		// 调用 SDK 付费接口
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// Example: orderInfo {"transNo":"T1","price":600} gives CpOrderId T1 and amount 600; a
		// price missing from the JSON stays 0 under Gson.
		miBuyInfo.setCpOrderId(mOrder.transNo); // 订单号
		miBuyInfo.setCpUserInfo("cpUserInfo");
		miBuyInfo.setAmount(mOrder.price); // 设置支付金额
		
        try {
        	// Reads the user JSON saved by reportUserGameInfo; if it was never reported or lacks
        	// any of the four keys, the parse or getString throws JSONException, which sends
        	// -10097 and aborts before miUniPay.
        	final JSONObject jsonParam = new JSONObject(this.UserDataStr);
        	LogUtil.i(TAG, "pay UserDataStr: " + jsonParam);
        	
        	/*
             * GAME_USER_BALANCE
             * GAME_USER_GAMER_VIP
             * GAME_USER_LV
             * GAME_USER_PARTY_NAME
             * GAME_USER_ROLE_NAME
             * GAME_USER_ROLEID
             * GAME_USER_SERVER_NAME
             * */
        	Bundle bundle = new Bundle();
        	// Balance and party name are sent empty and the server name is fixed; only VIP, level,
        	// role name and role id come from the user JSON.
        	bundle.putString("GAME_USER_BALANCE", "");//余额
        	bundle.putString("GAME_USER_GAMER_VIP", jsonParam.getString("VipLevel"));
        	bundle.putString("GAME_USER_LV", jsonParam.getString("ExpLevel"));
        	bundle.putString("GAME_USER_PARTY_NAME", "");
        	bundle.putString("GAME_USER_ROLE_NAME", jsonParam.getString("NickName"));
        	bundle.putString("GAME_USER_ROLEID", jsonParam.getString("UserID"));
        	bundle.putString("GAME_USER_SERVER_NAME", "全速飞行一区");
        	miBuyInfo.setExtraInfo(bundle); // 设置extraInfo：用户区服等信息
        } catch (JSONException e) {
            e.printStackTrace();
            sendPayResultToUnity(4, -10097, e.getMessage(),"pay parseUserGameInfo fail");
            return;
        }
        
		
		// The listener maps the SDK code to a message and forwards the raw code with that message
		// in both text fields; e.g. -18004 sends the cancel text, and any unlisted code falls to
		// the generic failure text.
		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
				new OnPayProcessListener() {

					@Override
					public void finishPayProcess(int code) {
						LogUtil.i(TAG, "misdk miUniPay finishPayProcess: "+code);
						String msg = "";
						switch (code) {
						case 0:
							msg = "购买成功，请处理发货";
							break;
						case -18003:
							msg = "购买失败";
							break;
						case -18006:
							msg = "操作正在执行";
							break;
						case -18004:
							msg = "取消购买";
							break;
						default:
							msg = "购买失败";
							break;
						}
						sendPayResultToUnity(4,code, msg, msg);
					}

				
				});
	}

	/**
	 * Parses orderInfo into mOrder and keeps the raw string on it; on any exception it sends
	 * errCode -10086 with the exception text and an empty payType to the pay callback and returns
	 * false.
	 */
	private boolean parseOrderInfo(String orderInfo) {
		LogUtil.d(TAG, "get server pay params:", orderInfo);
		try {
			Gson gson = new Gson();
			// Gson returns null for null input, so the next line then throws and takes the same
			// error path.
			mOrder = gson.fromJson(orderInfo, MiOrder.class);
			mOrder.orderinfo = orderInfo;
		} catch (Exception e) {
			LogUtil.e("PAY_GET", "异常：" + e.getMessage());
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("errCode", -10086);
			map.put("message", e.getMessage());
			map.put("detail", e.toString());
			map.put("payType", "");
			JSONObject JSONObj = new JSONObject(map);
			LogUtil.i(TAG, JSONObj.toString());
			IntegrationManager.callBack.unityMessage(mPayCallObj, mPayCallFun,
					JSONObj.toString());
			return false;
		}
		return true;
	}

	@Override
	public void reportUserGameInfo(Activity activity, String UserData,
			String callObj, String callFun) {
		// Stores the callback names and the raw JSON before parsing, so pay sees the new string
		// even if parsing it fails here.
		mReportCallObj = callObj;
		mReportCallFun = callFun;
		UserDataStr = UserData;
		RoleData roleData = new RoleData();
        
        try {
        	final JSONObject jsonParam = new JSONObject(UserData);
        	LogUtil.i(TAG, " get json params: " + jsonParam);
        	
        	// Reads ExpLevel, UserID and NickName; the server id, zone id and zone name are empty
        	// and the server name is fixed.
        	roleData.setLevel(jsonParam.getString("ExpLevel"));
        	roleData.setRoleId(jsonParam.getString("UserID"));
        	roleData.setRoleName(jsonParam.getString("NickName"));
        	roleData.setServerId("");
        	roleData.setServerName("全速飞行一区");
        	roleData.setZoneId("");
        	roleData.setZoneName("");
        } catch (Exception e) {
            // A missing key or bad JSON reports -20096 with the exception text to the report
            // callback.
            LogUtil.e("reportUserGameInfoParams_GET", "异常："+e.getMessage());
            sendReportGameInfoResultToUnity(-20096, e.getMessage(),"reportUserGameInfo fail");
        }
        
        // Submits the role to the SDK; no result is sent to the report callback on success.
        MiCommplatform.getInstance().submitRoleData(activity, roleData);
	}

	@Override
	public void iniApplication(Application application) {
		LogUtil.d(TAG, "iniApplication "+application.getPackageName());
		// Built once at app start with the credentials, landscape orientation and online app type.
		MiAppInfo appInfo = new MiAppInfo();
		appInfo.setAppId(APPID);
		appInfo.setAppKey(APPKEY);
		appInfo.setOrientation(ScreenOrientation.horizontal);
		appInfo.setAppType(MiAppType.online);
		// The listener only logs when init finishes and records the splash end in miSplashEnd.
		MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {

			@Override
			public void finishInitProcess(List<String> loginMethods, int code) {
				Log.i(TAG, "xiaomi init success");
				
			}

			@Override
			public void onMiSplashEnd() {
				miSplashEnd  = true;
			}
		});
	}

	@Override
	public void beforeStartUnityActivity(Activity activity) {

	}

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		// Pairs with onDestroy, which calls onMainActivityDestory on the same SDK instance.
		MiCommplatform.getInstance().onMainActivityCreate(activity);
	}

	@Override
	public void onSplashCreateBeforeAddView(Activity activity,
			Bundle savedInstanceState) {

		
	}

	@Override
	public void onSplashCreateAfterAddView(Activity activity,
			Bundle savedInstanceState) {
		
		
	
	}

	@Override
	public void onSplashPause(Activity activity) {

	}

	@Override
	public void onSplashResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void setLoginResponse(Activity activity, String resultJson) {

	}

	@Override
	public boolean isMute() {
		return false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public void iniBaseContext(Application application) {
		// Keeps the application in the base-class field mApplication.
		mApplication = application;
	}

	@Override
	public boolean isThirdSDKQuit() {
		return true;
	}

	@Override
	public boolean openApplicationMarket(Activity activity) {
		return AndroidUtil.openApplicationMarket(MARKET_PKG_NAME, activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		MiCommplatform.getInstance().onMainActivityDestory();
	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	@Override
	public void onStop(Activity activity) {
		
	}

	@Override
	public String getThirdParameters(Activity activity) {
		// No extra parameters are supplied to callers.
		return "";
	}

	@Override
	public void thirdSDKQuit(Activity activity, String callObj,
			String callFun, String extraInfo) {
		// Hands exit to miAppExit; only result code 10001 kills this app's own process, and any
		// other code leaves it running. callObj, callFun and extraInfo are not used.
		MiCommplatform.getInstance().miAppExit(activity, new OnExitListner() {
			@Override
			public void onExit(int code) {
				if (code == 10001) {
					// 结束应用
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		});
	}

	@Override
	public boolean hasInstallWXApp(Activity activity) {
		return true;
	}

	@Override
	public void setQuitCallback(Activity activity, String inCallObj,
			String inCallFun, String extraInfo) {

	}

	@Override
	public void getUserInfo(Activity activity, String callObj,
			String callFun, String extraInfo) {

	}

	@Override
	public void logout(Activity activity, String callObj, String callFun,
			String extraInfo) {

	}

	@Override
	public void setThirdCenterVisible(boolean isVisible) {

	}

	@Override
	public String getWechatAppId(Activity act) {
		return "";
	}

	@Override
	public boolean hasInstallQQ(Activity activity) {
		return true;
	}

	@Override
	public void sharePhoto(Activity activity, String inPhoto, String picName,
			int scene, String outCallObj, String outCallFun) {

	}

	@Override
	public void setLogoutCallback(Activity activity, String callObj,
			String callFun, String extraInfo) {

	}

	@Override
	public void shareWebpage(Activity activity, String url, String title,
			int scene, String description, String outCallObj,
			String outCallFun) {

	}

	@Override
	public void shareWebpage(Activity activity, String url, String title,
			int scene, String description, String outCallObj,
			String outCallFun, String extraInfo) {

	}

	@Override
	public String getWechatShareBroadcastActionName() {
		return "";
	}

	@Override
	public void sharePhoto(Activity activity, String inPhoto, String picName,
			int scene, byte[] thumbData, String extraInfo) {
		
	}
	@Override
	public void AntiAddiction(String str, String extra) {
		
	}

	@Override
	public void alipay(Context activity, String ServerId, String Uid,
			String amount) {
		
	}

	@Override
	public void wxpay(Activity activity, String ServerId, String Uid,
			String amount) {
		
	}

	@Override
	public String thirdCommonMethod(String params) {
		// Returns null, so callers get no result string for any params.
		return null;
	}

	@Override
	public void onSplashNewIntent(Activity activity, Intent splashIntent) {
		
	}

	@Override
	public void handleSplashDuplicateIntent(Activity activity,
			Intent splashIntent) {
		
	}

	/**
	 * This byte-array overload does nothing; only the string-based pay above starts a purchase.
	 */
	@Override
	public void pay(Activity activity, String orderInfo, byte[] payInfo,
			String callbackObj, String callbackFun) {
		
	}

	/**
	 * No product query is made and no callback is sent.
	 */
	@Override
	public void queryProducts(String products, String callbackObj,
			String callbackFun) {
		
	}

	@Override
	public void consumeOwnedPurchase(Activity activity, String purchaseToken) {
		
	}
	@Override
	public String getLoginRecord(Activity activity) {
		// Returns null, so no login record is available to callers.
		return null;
	}

	@Override
	public void onMainNewIntent(Activity activity, Intent intent) {
		
	}

	@Override
	public void activityHelperOnCreate(Activity curUnityActivity,
			Bundle savedInstanceState) {
		
	}
}
