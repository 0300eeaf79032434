/*
 * Thin wrappers over android.util.Log; the three-argument d joins msg and more with no separator.
 */
package com.caltedex.utility;

import android.util.Log;

public class LogUtil {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void d(String tag, String msg, String more) {
		Log.d(tag, msg + more);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
