package com.caltedex.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AndroidUtil {
	/**
	 * Opens this app's page in the market app marketPkg. False when that app is missing.
	 */
	public static boolean openApplicationMarket(String marketPkg, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		intent.setPackage(marketPkg);
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			LogUtil.e("AndroidUtil", "no market " + marketPkg);
			return false;
		}
	}
}
