/*
 * Runs one gift-list request away from the UI thread. params become JSON, the JSON is encrypted,
 * ServiceController.fetchGiftList sends it, and the reply status is folded into a single Message
 * for activity.giftHandler.
 */
package com.evtatix.wta.ui.shakes;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

/**
 * Sends params to fetchGiftList off the UI thread and posts the outcome to giftHandler.
 */
class GiftListRequestThread extends Thread {
        /**
         * The caller's map, not a copy; it is read only when run starts, so changes made before
         * then are sent.
         */
        private final Map params;
        final ShakesActivity activity;

        GiftListRequestThread(ShakesActivity activity, Map params) {
            this.activity = activity;
            this.params = params;
        }

        @Override
        public void run() {

            // Obtained from giftHandler, so it already targets that handler; exactly one message
            // is sent per run.
            Message msg = activity.giftHandler.obtainMessage();
            ServiceController controller = new ServiceController();
            String jsonStr = JsonUtil.toJson(params);
    
            // The whole JSON text is encrypted before it is sent.
            jsonStr = AppUtils.encryptNative(jsonStr);
            ServiceData data = controller.fetchGiftList(jsonStr);
            // what codes: 1 carries the data in obj, -5 and -8 are passed through, any other
            // status becomes 0, and no response becomes -1.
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
            // Handled on the handler's own thread. obj is set only with what 1, so, for example,
            // status 7 arrives as what 0 with obj null.
            activity.giftHandler.sendMessage(msg);
        }
}
