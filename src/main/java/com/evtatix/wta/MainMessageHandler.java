/*
 * Receives version-check results posted from a worker thread and shows the update dialog when the
 * result includes a download URL.
 */
package com.evtatix.wta;

import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.login.AppUtils;

import java.util.HashMap;
import java.util.Map;

class MainMessageHandler extends Handler {
    final WtaMainActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so this must be
     * built on the UI thread for the dialog call to run there.
     */
    MainMessageHandler(WtaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast expects every message to carry a string map in obj; the version-check worker
        // sets one on both its success and failure paths.
        Map<String,String> map = (HashMap<String, String>) msg.obj;
        switch (msg.what) {
            // Statuses 0 and 1 both offer an update, but only if the reply contains "url"; the
            // failure code -99999 and any other status are dropped without notice.
            case 0:
            case 1:
                if (map.containsKey("url")) {
                    AppUtils.showUpdateDialog(activity, map.get("url"), map.get("msg"));
                }
                break;
            default:
                break;
        }
    }


}
