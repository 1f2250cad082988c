/*
 * Finishes a logout. Whatever the portal answered, it first disconnects the SSID through
 * WifiConnector, then passes the code and message unchanged to the caller's BusinessWiFiCallback,
 * if one was given.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;

import com.evtatix.xunshang.commen.WifiConnector;

class LogoutCallback implements StatusCallback {

	private final Context context;
	private final String ssid;
	private final BusinessWiFiCallback callback;

	LogoutCallback(Context context, String ssid, BusinessWiFiCallback callback) {
		this.context = context;
		this.ssid = ssid;
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		// Runs for success and failure alike, so the device leaves the network even when the
		// offline request failed.
		WifiConnector.disconnect(context, ssid);
		if (callback != null) {
			callback.callback(code, msg);
		}
	}

}
