/*
 * Background worker for the venue introduction screen: it turns the parameters into JSON, encrypts
 * them, loads service data through ServiceController off the UI thread, and reports the outcome to
 * the activity's handler as a single message.
 */
package com.evtatix.wta;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

class ServiceDataThread extends Thread {
    VenueIntroduceActivity activity;
    private final Map params;

    ServiceDataThread(VenueIntroduceActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void run() {
        // Obtaining the message from the activity's handler targets it at that handler, so
        // sendMessage delivers it on the handler's thread.
        Message msg = activity.handler.obtainMessage();
        // 加密
        String crypto = AppUtils.encryptNative(JsonUtil.toJson(params));
        ServiceController controller = new ServiceController();
        ServiceData data = controller.loadData(activity, crypto);

        // Result codes: status 1 carries the data in obj; -5, -8 and 0 pass through with no
        // payload; any other status is also reported as 0; a null result becomes -1. Example:
        // status 3 arrives as what == 0.
        if (data != null) {
            if (data.getStatus() == 1) {
                msg.what = 1;
                msg.obj = data;
            } else if (data.getStatus() == -5) {
                msg.what = -5;
            } else if (data.getStatus() == -8) {
                msg.what = -8;
            } else if (data.getStatus() == 0) {
                msg.what = 0;
            } else {
                msg.what = 0;
            }
        } else {
            msg.what = -1;
        }
        activity.handler.sendMessage(msg);
    }
}
