/*
 * Public entry points for the Wi-Fi flow. WiFiLink joins the network through WifiConnector, and
 * WifiLinkListener starts the portal login when the join reports code 1007. logout sends the
 * portal offline request on a worker thread, and LogoutCallback then disconnects the SSID. All
 * results reach the caller through BusinessWiFiCallback.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;

import com.evtatix.xunshang.commen.WifiConnector;

public class BusinessWiFinController {
	

	public static void WiFiLink(Context context, String ssid, final String mobile,
			BusinessWiFiCallback callback) {
		WifiConnector.connect(context, ssid,
				new WifiLinkListener(context, mobile, callback));
	}
	
	public static void logout(Context context, final String ssid, BusinessWiFiCallback callback){
		PortalParser parser = new PortalParser();
		parser.logout(context, new LogoutCallback(context, ssid, callback));
	}

}
