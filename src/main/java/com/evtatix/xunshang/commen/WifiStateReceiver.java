/*
 * Watches Wi-Fi network-state broadcasts and marks the owning WifiHotspotConnector as connected
 * once the network is connected and its SSID matches the target.
 */
package com.evtatix.xunshang.commen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

class WifiStateReceiver extends BroadcastReceiver {
	final WifiHotspotConnector owner;
	private final String targetSsid;

	WifiStateReceiver(WifiHotspotConnector owner, String targetSsid){
		this.owner = owner;
		this.targetSsid = targetSsid;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction(); 
		// Supplicant-state broadcasts, which the connector's filter also delivers, fall through
		// here unhandled. This receiver only sets connectedToTarget to true; it is set false only
		// in the connector's constructor.
		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo nwInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			State state = nwInfo.getState();

			WifiInfo connInfo = owner.wifiManager.getConnectionInfo();

			if (State.CONNECTED == state && null != connInfo 
					&& connInfo.getSSID() != null 
					&& connInfo.getSSID().replace("\"", "").equals(targetSsid)) {
				owner.connectedToTarget = true;

			}
		}

	}



}
