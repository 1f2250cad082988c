/*
 * Acts on the logout result and always hides the loading dialog first. Status 1, -5 or -8 resets
 * the stored login flag and data and opens SMS login, 0 shows the server message in a dialog, and
 * any other status shows a toast.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evtatix.wta.R;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.DataCleaner;
import com.evtatix.wta.login.LoginDataUtils;

//退出
class LogoutResultHandler extends Handler {
	final UserLoggedINActivity activity;

	LogoutResultHandler(UserLoggedINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismissLoading();
		ServiceData returnData = (ServiceData) msg.obj;
		switch (msg.what) {
		case -8:
		case -5:
		case 1:
			LoginDataUtils.saveLoginData(activity, returnData, true);
			DataCleaner.clearCheckInAndConvert(activity);
			AppUtils.saveBoolean(activity, "user_loggedin", false);
			LoginDataUtils.clearLoginData(activity);
			LoginDataUtils.startRecommendService(activity);
			activity.startActivity(new Intent(activity, SmsCodeLogINActivity.class));
			activity.finish();
			break;
		case 0:
			if (returnData != null) {
				activity.loadingDialog.createMessageDialog(activity, returnData.getMsg()).show();
			}
			break;
		default:
			// LogoutRunnable sends a status-0 reply as -99999 with the reply attached, so its
			// message ends up here. With no reply or an empty message, the generic I/O error text
			// is shown instead.
			if (returnData != null && returnData.getMsg() != null && !returnData.getMsg().equals("")) {
				LoginDataUtils.showToast(activity, returnData.getMsg());
			} else {
				LoginDataUtils.showToast(activity, activity.getString(R.string.ioerror));
			}
			break;
		}
		super.handleMessage(msg);
	}
}
