/*
 * Receives the venue WiFi connection result and mirrors it in the main activity. Code 1005 marks
 * the link as connected; any other code shows the returned message, sets connected to false and
 * shows a toast.
 */
package com.evtatix.wta;

import android.widget.Toast;

import com.evtatix.xunshang.xuns.BusinessWiFiCallback;

class WifiConnectCallback implements BusinessWiFiCallback {
    final WtaMainActivity activity;

    WifiConnectCallback(WtaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int statusCode, String message) {
        if (statusCode == 1005) {
            activity.updateWifiStatus(true, 2, "连接成功");
            activity.connected = true;
        } else {
            activity.updateWifiStatus(true, 0, message);
            activity.connected = false;
            Toast.makeText(activity, "周边没有场馆WiFi Tennis Center", Toast.LENGTH_SHORT).show();
        }
    }
}
