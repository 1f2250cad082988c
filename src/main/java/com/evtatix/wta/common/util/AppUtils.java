/*
 * Static helpers that read the running app's state from Android system services. They report
 * whether its package owns the top task or a foreground or visible process, and return its version
 * name, its Wi-Fi IPv4 address as dotted text and integer values from its manifest meta-data. Each
 * method takes a Context and keeps no state between calls. The version and meta-data lookups log
 * their failures and return a fallback value instead of throwing.
 */
package com.evtatix.wta.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.wifi.WifiManager;

import java.util.List;

public class AppUtils {
	private static String TAG = "AppStateUtils";
	
	/**
	 * 判断本应用是否处于前台
	 */
	public static boolean isAppOnTop(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one at the top, so only the package of its top activity
		// is compared with ours.
		List<RunningTaskInfo> taskinfo = am.getRunningTasks(1);
		if (taskinfo.size() > 0) {
			String activity = taskinfo.get(0).topActivity.getPackageName();
			return context.getPackageName().equals(activity);
		}
		return false;
	}

	
	/**
	 * 判断本应用程序是否在前台或可见
	 * 
	 * @param context
	 * @return true：程序进程处于前台或可见状态，false：其他情况
	 */
	public static boolean isAppInForeground(Context context) {
		String packageName = context.getPackageName();
		boolean isRun = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A null list yields false; otherwise every process named exactly like the package is
		// checked, and any one with foreground or visible importance makes the result true.
		List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		if (processes != null) {
			for (RunningAppProcessInfo process : processes) {
				if (process.processName.equals(packageName)) {
					if (process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND || process.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						isRun = true;
					}
				}
			}
		}
		return isRun;
	}
	
	
	/**
	 * 获得应用版本名称
	 * 
	 */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo = null;
		// Stays empty when the package lookup fails, so callers get an empty string rather than
		// null in that case.
		String versionName = "";
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			Logger.e(TAG, "---versionCode=" + packageInfo.versionCode + "--versionName=" + packageInfo.versionName);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	
	/**
	 * 获取手机IP
	 * 
	 */
	public static String getLocalIpAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// 获取32位整型IP地址
		int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		return intToIpString(ipAddress);
	}
	
	
	/**
	 * 将IP的整数形式转换成IP地址形式
	 * 
	 */
	private static String intToIpString(int i) {
		// The integer holds the address lowest byte first, so 0x0100A8C0 gives 192.168.0.1. The
		// 0xFF mask after each shift also undoes sign extension: a top byte of 192 makes i
		// negative, i >> 24 gives -64, and masking gives 192.
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}
	
	
	/**
	 * 获取渠道号
	 * 
	 */
	public static int getMetaDataInt(Context context, String key, int defaultValue) {
		int result = defaultValue;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Object obj = applicationInfo.metaData.get(key);

			// A string value such as "25" is parsed to 25; unparsable text, absent keys and values
			// of other types keep defaultValue.
			if(obj instanceof String){
				Logger.e(TAG, key + "====obj instanceof String======>" + (String)obj);
				try {
					result = Integer.valueOf((String)obj);
				} catch (NumberFormatException e) {
					//使用默认值
				}
			}else if (obj instanceof Integer) {
				Logger.e(TAG, key + "====obj instanceof Integer======>" + obj);
				result = (Integer) obj;
			} else {
				Logger.e(TAG, key + "====defaultValue======>" + defaultValue);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			Logger.e(TAG, key + "====获取渠道号出错了======>" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
