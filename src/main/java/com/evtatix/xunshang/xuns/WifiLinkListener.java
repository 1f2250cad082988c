/*
 * Receives the Wi-Fi join result from WifiConnector. Code 1007 starts a portal login on a new
 * PortalParser, whose result later reaches the caller through RelayCallback. Every other code goes
 * straight to the caller.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;

import com.evtatix.xunshang.commen.ConnectCallback;

class WifiLinkListener implements ConnectCallback {

	private final Context context;
	private final String mobile;
	private final BusinessWiFiCallback callback;

	WifiLinkListener(Context context, String mobile, BusinessWiFiCallback callback) {
		this.context = context;
		this.mobile = mobile;
		this.callback = callback;
	}

	@Override
	public void onResult(int code, String msg) {
		// 1007: connected to the hotspot, portal login still required
		if (code == 1007) {
			// A fresh parser for each join, so lastResponse and the HTTP helper start empty.
			PortalParser parser = new PortalParser();
			// login builds its handler on the thread running onResult, so that thread must have a
			// Looper.
			parser.login(context, mobile, new RelayCallback(this, callback));
			return;
		}
		if (callback != null) {
			callback.callback(code, msg);
		}
	}
}
