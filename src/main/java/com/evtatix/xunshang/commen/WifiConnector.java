/*
 * Joins a hotspot by running a WifiHotspotConnector on a new thread, and leaves one by removing
 * the saved network configuration that WifiUtils finds for the SSID.
 */
package com.evtatix.xunshang.commen;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.evtatix.xunshang.tools.WifiUtils;

/**
 * 加入热点与断开热点
 */
public class WifiConnector {

	/**
	 * Must be called on a Looper thread, where the callback is then answered; the join itself
	 * waits on a thread of its own.
	 */
	public static void connect(Context context, String ssid, ConnectCallback callback) {
		WifiHotspotConnector connector = new WifiHotspotConnector(context, ssid, callback);
		new Thread(connector).start();
	}

	/**
	 * Forgets the hotspot's network, so the device leaves it.
	 */
	public static void disconnect(Context context, String ssid) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration config = WifiUtils.findConfiguredNetwork(ssid, wifiManager);
		// When no saved configuration is found nothing is removed, so disconnecting from an
		// unknown SSID does nothing.
		if (config != null) {
			wifiManager.removeNetwork(config.networkId);
			// Persists the removal.
			wifiManager.saveConfiguration();
		}
	}
}
