/*
 * Passes the portal login result from PortalParser unchanged to the caller's BusinessWiFiCallback,
 * and skips it when none was given.
 */
package com.evtatix.xunshang.xuns;

class RelayCallback implements StatusCallback {

	final WifiLinkListener listener;
	private final BusinessWiFiCallback callback;

	RelayCallback(WifiLinkListener wifiLinkListener, BusinessWiFiCallback callback) {
		listener = wifiLinkListener;
		this.callback = callback;
	}
	
	@Override
	public void onResult(int code, String msg) {
		if(callback != null){
			callback.callback(code, msg);
		}
	}

}
