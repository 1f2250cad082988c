/*
 * Sends the logout request off the main thread, and each run posts one message to the logged-in
 * screen's handler. That message carries the reply's status and the reply, or -99999 when the call
 * throws, returns nothing or returns status 0.
 */
package com.evtatix.wta.ui.userlogin;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

//退出
class LogoutRunnable implements Runnable {
	final UserLoggedINActivity activity;
	private final Map params;
	Message msg;
	ServiceData data = null;

	LogoutRunnable(UserLoggedINActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
		// The message is obtained when the runnable is built, so the handler must already exist;
		// UserLoggedINActivity creates it as a field.
		msg = activity.logoutHandler.obtainMessage();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		try {
			data = new ServiceController().logout(AppUtils
					.encryptNative(JsonUtil.toJson(params)));

			if (data != null && data.getStatus() != 0) {
				msg.what = data.getStatus();
				msg.obj = data;
			} else {
				Logger.e(activity.logTag, "下线失败");
				msg.what = -99999;
				msg.obj = data;
			}
		} catch (Exception e) {
			msg.what = -99999;
			msg.obj = data;
			return;
		} finally {
			activity.logoutHandler.sendMessage(msg);
		}
	}

}
