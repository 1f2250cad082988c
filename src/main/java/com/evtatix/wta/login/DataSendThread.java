/*
 * Runs one background task off the calling thread: it serializes the given parameter map to JSON,
 * encrypts it with AppUtils.encryptNative, hands it to ServiceController.loadData, then broadcasts
 * the NEWS_CHANGED intent through the stored context.
 */
package com.evtatix.wta.login;

import android.content.Context;
import android.content.Intent;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.controller.ServiceController;

import java.util.Map;

class DataSendThread extends Thread {

    private final Context context;
    @SuppressWarnings("rawtypes")
    private final Map params;

    @SuppressWarnings("rawtypes")
    DataSendThread(Context context, Map params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        ServiceController serviceController = new ServiceController();
        serviceController.loadData(context, AppUtils.encryptNative(JsonUtil.toJson(params)));
        Logger.e(LoginDataUtils.TAG, "==========发送设置换量广播开始======");
        // Sent only after loadData returns, so receivers act once the load call has completed.
        context.sendBroadcast(new Intent("com.evtatix.wta.NEWS_CHANGED"));
        Logger.e(LoginDataUtils.TAG, "============发送设置换量广播完成============");
    }
}
