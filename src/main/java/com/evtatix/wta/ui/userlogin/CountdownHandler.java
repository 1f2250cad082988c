/*
 * Keeps the get-code button in step with the shared countdown. Each message, whatever it holds,
 * reads the remaining seconds from CountdownManager and shows either a disabled "Ns" label or the
 * re-get text.
 */
package com.evtatix.wta.ui.userlogin;

import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.R;
import com.evtatix.wta.countdown.CountdownManager;

class CountdownHandler extends Handler {
	final SmsCodeLogINActivity activity;

	CountdownHandler(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 当前记数
		int count = CountdownManager.getInstance().getRemainingSeconds();
		// 设置倒计时按钮状态
		if (count > 0) {
			activity.getCodeButton.setClickable(false);
			activity.getCodeButton.setBackgroundResource(R.drawable.login_sms_countdown_bg);
			activity.getCodeButton.setText(count + "s");
		} else {
			activity.getCodeButton.setText(R.string.str_regetSmsCode);
			activity.getCodeButton.setBackgroundResource(R.drawable.login_get_sms_bg);
			activity.getCodeButton.setClickable(true);
		}
	}
}
