/*
 * Gives the current time as text and reads device details from Settings, TelephonyManager,
 * WifiManager and Build, afresh on every call. Missing values come back as "", except in getSsid,
 * which gives null.
 */
package com.evtatix.wta.common.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与设备信息
 */
public class DateUtil {

	/**
	 * 当前时间的毫秒数
	 */
	public static String currentTime() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * 当前时间，yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime() {
		// A new SimpleDateFormat on each call, since that class is not thread-safe. Locale.US
		// keeps the digits ASCII, and the device's default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/**
	 * 当前时间，yyyyMMddHHmmss
	 */
	public static String getTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * "" when the phone state may not be read.
	 */
	public static String getImei(Context context) {
		// The catch covers a refused phone-state permission, and also a missing telephony service,
		// whose null manager fails on getDeviceId.
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		WifiInfo info = wifiInfo(context);
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * 当前连接的WiFi名称，不带引号；没有连接时为null
	 */
	public static String getSsid(Context context) {
		WifiInfo info = wifiInfo(context);
		if (info == null || info.getSSID() == null) {
			return null;
		}
		// The system wraps names in double quotes, so "Home" with its quotes becomes Home; every
		// quote is removed, including any inside the name.
		return info.getSSID().replace("\"", "");
	}

	private static WifiInfo wifiInfo(Context context) {
		// Shared by getMac and getSsid; gives null when the WiFi service is missing.
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm == null ? null : wm.getConnectionInfo();
	}
}
