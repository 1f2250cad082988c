package com.evtatix.wta.ui.userlogin;

import android.os.Message;

import com.evtatix.wta.R;
import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.login.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests an SMS code off the UI thread. The finally block always posts exactly one message to
 * codeHandler, with a non-null map.
 */
class SmsCodeRequestThread extends Thread {
	final SmsCodeLogINActivity activity;
	private final Map params;

	SmsCodeRequestThread(SmsCodeLogINActivity activity, Map params) {
		this.activity = activity;
		this.params = params;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {

		Map map = null;
		Message msg = activity.codeHandler.obtainMessage();
		try {

			map = new ServiceController().requestSmsCode(AppUtils
					.encryptNative(JsonUtil.toJson(params)));
			// A null reply throws here and is reported through the catch block with the ioerror
			// text.
			Logger.e(activity.logTag, "get_verification_code_number"
					+ map.toString());
			if (map != null && map.get("status") != null) {
				// "status" must be a String holding an integer. Any other value throws and becomes
				// QUERY_ERROR.
				msg.what = Integer.parseInt((String) map.get("status"));
			} else {
				map = new HashMap();
				msg.what = QUERY_ERROR;
				map.put("msg", activity.getString(R.string.str_getSmsCode_error));
			}
		} catch (Exception e) {
			Logger.e(activity.logTag, e.toString());
			map = new HashMap();
			msg.what = QUERY_ERROR;
			map.put("msg", activity.getString(R.string.ioerror));
		} finally {
			msg.obj = map;
			activity.codeHandler.sendMessage(msg);
		}
	}

	/**
	 * Matched by case -99999 in SmsCodeHandler.
	 */
	private static final int QUERY_ERROR = -99999;
}
