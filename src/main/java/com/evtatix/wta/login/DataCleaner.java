/*
 * Removes stored check-in keys through AppUtils. clearCheckInAndConvert makes the same two
 * removals as clearCheckIn and also drops the convertDetail string.
 */
package com.evtatix.wta.login;

import android.content.Context;

public class DataCleaner {
	
	/**
	 * 清除签到信息
	 */
	public static void clearCheckIn(Context context) {
		AppUtils.removeString(context, "checkInDetail");
		AppUtils.removePref(context, "unreadLastTime");
	}
	
	/**
	 * 清除签到和兑换信息
	 */
	public static void clearCheckInAndConvert(Context context) {
		AppUtils.removeString(context, "checkInDetail");
		AppUtils.removePref(context, "unreadLastTime");
		AppUtils.removeString(context, "convertDetail");
	}
}
