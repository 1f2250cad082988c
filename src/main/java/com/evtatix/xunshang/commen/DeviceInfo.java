/*
 * Reads the current connection from the WiFi service and formats its IPv4 address as dotted text,
 * or returns its MAC address.
 */
package com.evtatix.xunshang.commen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前WiFi连接的IP地址和MAC地址
 */
public class DeviceInfo {

	/**
	 * null while the WiFi connection has no address.
	 */
	public static String getIpAddress(Context context) {
		int ip = wifiInfo(context).getIpAddress();
		if (ip == 0) {
			return null;
		}
		// The low byte prints first, so an int of 0x04030201 prints its bytes as 1, 2, 3 and 4 in
		// that order.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	public static String getMacAddress(Context context) {
		return wifiInfo(context).getMacAddress();
	}

	private static WifiInfo wifiInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}
}
