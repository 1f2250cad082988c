/*
 * Background version check for the main screen: it sends the encrypted parameters to the server
 * and forwards the reply map to the main activity's handler, using the reply's status as the
 * message code.
 */
package com.evtatix.wta;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.login.AppUtils;

import java.util.HashMap;
import java.util.Map;

class StatusCheckThread extends Thread {
    private final Map params;
    final WtaMainActivity activity;
    StatusCheckThread(WtaMainActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        Message msg = activity.handler.obtainMessage();
        String crypto = AppUtils.encryptNative(JsonUtil.toJson(params));
        ServiceController controller = new ServiceController();
        Map<String, String> map = controller.checkClientVersion(crypto);
        if (map != null && map.containsKey("status")) {
            // The status string becomes what directly, so it must be a decimal integer; a
            // non-numeric value throws NumberFormatException and no message is sent.
            msg.what = Integer.parseInt(map.get("status"));
            msg.obj = map;
        } else {
            // A null or status-less reply gets the sentinel -99999 plus a failure message in the
            // same map shape, so receivers can cast obj the same way.
            Map errorMap = new HashMap();
            errorMap.put("msg", "检查失败！");
            msg.obj = errorMap;
            msg.what = -99999;
        }
        activity.handler.sendMessage(msg);
    }
}
