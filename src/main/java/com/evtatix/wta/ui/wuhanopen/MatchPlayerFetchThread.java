package com.evtatix.wta.ui.wuhanopen;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

/**
 * Loads player data via fetchPlayers off the UI thread and posts the status to the handler: 1 with
 * data, -5 or -8 passed on, 0 for any other status, -1 when nothing came back.
 */
class MatchPlayerFetchThread extends Thread {
    MatchPlayerFetchThread(final MatchPlayerActivity matchPlayerActivity,
                           final Map params) {
        this.activity = matchPlayerActivity;
        this.params = params;
    }

    @Override
    public void run() {
        ServiceData data;
        Message msg = activity.handler.obtainMessage();
        ServiceController controller = new ServiceController();
        // Params go out as JSON encrypted by AppUtils.encryptNative.
        data = controller.fetchPlayers(AppUtils.encryptNative(JsonUtil.toJson(params)));
        if (data != null) {
            if (data.getStatus() == 1) { //请求正确
                msg.what = 1;
                msg.obj = data;
            } else if (data.getStatus() == -5) {//返回-5，appkey不存在
                msg.what = -5;
            } else if (data.getStatus() == -8) {//返回-8，请求参数不正确
                msg.what = -8;
            } else if (data.getStatus() == 0) {//这是请求处理失败
                msg.what = 0;
            } else {
                // Unknown statuses fold into 0, so the handler sees them as a plain failure.
                msg.what = 0;//其他的都是错误请求
            }
        } else {
            msg.what = -1;
        }
        activity.handler.sendMessage(msg);
    }

    private final Map params;
    final MatchPlayerActivity activity;
}
