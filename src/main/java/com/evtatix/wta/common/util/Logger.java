/*
 * Thin wrappers over android.util.Log, one per level. Tags pass through unchanged, and
 * String.valueOf makes a null message print as the word null.
 */
package com.evtatix.wta.common.util;

import android.util.Log;

/**
 * 日志输出，转到android.util.Log
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}
}
