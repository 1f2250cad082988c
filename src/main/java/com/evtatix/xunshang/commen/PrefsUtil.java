/*
 * Reads and writes string values in one private SharedPreferences file named by PREFS_NAME, so
 * they persist across restarts.
 */
package com.evtatix.xunshang.commen;

import android.content.Context;

/**
 * 保存portal的下线地址和下线参数，重启后仍在
 */
public class PrefsUtil {

	private static final String PREFS_NAME = "xunshang_portal";

	/**
	 * null when nothing was stored under the key.
	 */
	public static String get(Context context, String key) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void put(Context context, String key, String value) {
		// commit writes before returning, on the caller's thread.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
