/*
 * Sends debug, error and verbose messages to android.util.Log; String.valueOf makes a null message
 * print as the text null.
 */
package com.evtatix.xunshang.commen;

import android.util.Log;

/**
 * 日志输出，转到android.util.Log
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
