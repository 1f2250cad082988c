/*
 * Handles the SMS code request result. Every status hides the loading dialog. Status 1 starts the
 * countdown; most failure statuses report the server text, a fixed toast or the I/O error, then
 * let the button be tapped again.
 */
package com.evtatix.wta.ui.userlogin;

import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.R;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.countdown.CountdownManager;
import com.evtatix.wta.login.LoginDataUtils;

import java.util.Map;

class SmsCodeHandler extends Handler {
	final SmsCodeLogINActivity activity;

	SmsCodeHandler(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		// SmsCodeRequestThread always attaches a non-null map, so the toString below has an object
		// for its messages.
		Map map = (Map) msg.obj;
		Logger.e(activity.logTag, "handlersmsCode" + map.toString());
		switch (msg.what) {
		// The button stays disabled here, and CountdownHandler re-enables it when the count
		// reaches 0.
		case 1:
			activity.loadingDialog.dismissLoading();
			CountdownManager.getInstance().start();
			activity.countdownHandler.removeCallbacks(activity.countdownRunnable);
			activity.countdownHandler.post(activity.countdownRunnable);
			break;
		case 0:
			activity.loadingDialog.dismissLoading();
			activity.loadingDialog.createMessageDialog(activity.context, (String) map.get("msg")).show();
			activity.getCodeButton.setClickable(true);
			break;
		case -8:
		case -5:
			activity.loadingDialog.dismissLoading();
			LoginDataUtils.showToast(activity.context, "账号已在其他设备登录，请在本机重新获取验证码登录");
			activity.getCodeButton.setClickable(true);
			break;
		// -131 only hides the dialog, so the button stays unclickable, as onGetCodeClicked left
		// it.
		case -131:
			activity.loadingDialog.dismissLoading();
			break;
		case -99999:
			activity.loadingDialog.dismissLoading();
			if (map.get("msg") == null || ((String) map.get("msg")).equals("")) {
				activity.loadingDialog.createMessageDialog(activity.context, activity.getString(R.string.ioerror)).show();
			} else {
				activity.loadingDialog.createMessageDialog(activity.context, (String) map.get("msg")).show();
			}

			activity.getCodeButton.setClickable(true);
			break;
		default:
			activity.loadingDialog.dismissLoading();
			// 获取验证码失败
			activity.getCodeButton.setClickable(true);
			LoginDataUtils.showToast(activity.context, (String) map.get("msg"));
			break;
		}
		super.handleMessage(msg);
	}
}
