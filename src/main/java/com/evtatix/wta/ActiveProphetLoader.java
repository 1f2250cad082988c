/*
 * Runs one request off the main thread: params become JSON, go through AppUtils.encryptNative, are
 * sent via ServiceController.loadData, and the result is posted to the activity's handler. The
 * handler must already exist when start() is called, since run() obtains its Message from it.
 */
package com.evtatix.wta;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

/**
 * 与服务器数据交换线程
 * 
 * 
 */
class ActiveProphetLoader extends Thread {

	private final Map params;
	final ActiveProphetActivity activity;

	ActiveProphetLoader(ActiveProphetActivity activity, Map params) {

		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		// 向服务端发送请求
		ServiceController controller = new ServiceController();
		ServiceData data = controller.loadData(activity, AppUtils
				.encryptNative(JsonUtil.toJson(params)));
		if (data != null) {
			// Only status 1 attaches the ServiceData; unknown statuses fall back to 0, and a null
			// response gives -1.
			if (data.getStatus() == 1) {
				msg.what = 1;
				msg.obj = data;
			} else if (data.getStatus() == 0) {
				msg.what = 0;
			} else if (data.getStatus() == -5) {
				msg.what = -5;
			} else if (data.getStatus() == -8) {// 异常
				msg.what = -8;
			} else {
				msg.what = 0;
			}
		} else {
			msg.what = -1;
		}
		activity.handler.sendMessage(msg);
	}

}
