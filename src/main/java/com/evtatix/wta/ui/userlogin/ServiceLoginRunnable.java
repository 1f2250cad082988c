/*
 * Runs the SMS login request on a worker thread and always posts one message to SmsLoginHandler
 * with a non-null ServiceData. That is either the reply with its status, or a new object carrying
 * the I/O error text under -99999.
 */
package com.evtatix.wta.ui.userlogin;

import android.os.Message;

import com.evtatix.wta.R;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;

import java.util.Map;

class ServiceLoginRunnable implements Runnable {
	final SmsCodeLogINActivity act;

	ServiceLoginRunnable(SmsCodeLogINActivity activity) {
		this.act = activity;
	}

	@Override
	public void run() {
		ServiceData data = null;
		Message msg = act.serviceHandler.obtainMessage();
		try {
			Map params = LoginDataUtils.buildLoginParams(act);
			data = new ServiceController().login(AppUtils
					.encryptNative(JsonUtil.toJson(params)));

			if (data != null) {
				msg.what = data.getStatus();
			} else {
				data = new ServiceData();
				data.setMsg(act.getString(R.string.ioerror));
				// SmsLoginHandler has no case for -99999, so this goes to its default, which shows
				// the server-busy toast rather than this text.
				msg.what = QUERY_ERROR;
			}
		} catch (Exception e) {
			data = new ServiceData();
			data.setMsg(act.getString(R.string.ioerror));
			msg.what = QUERY_ERROR;
		} finally {
			msg.obj = data;
			act.serviceHandler.sendMessage(msg);
		}
	}

	private static final int QUERY_ERROR = -99999;
}
