/*
 * Reports the SSID of the network the WiFi service says is connected.
 */
package com.evtatix.xunshang.commen;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 当前连接的WiFi
 */
public class WifiHelper {

	public static final String TAG = "WifiHelper";

	/**
	 * The connected network's name without its quotes, or null when there is none.
	 */
	public static String getCurrentSsid(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info == null || info.getSSID() == null) {
			return null;
		}
		// Names come wrapped in double quotes, which this strips; every quote goes, not only the
		// outer pair.
		return info.getSSID().replace("\"", "");
	}
}
