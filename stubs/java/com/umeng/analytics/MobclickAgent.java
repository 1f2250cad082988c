/*
 * Stand-in for the analytics SDK's MobclickAgent (com.umeng.analytics), which no registry serves.
 * Plain: it only counts the screens that are resumed and paused, and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	private static int resumed = 0;

	/**
	 * Only counts; the real SDK records sessions.
	 */
	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}
