/*
 * Turns the SMS login result into UI actions. Status 111 saves the returned login data and opens
 * the main screen, while 1 saves it and stays on this screen. The other listed codes hide the
 * loading dialog and then show a toast or start the recommend service, and any other status shows
 * the server-busy text.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtatix.wta.R;
import com.evtatix.wta.WtaMainActivity;
import com.evtatix.wta.common.util.Logger;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;
import com.evtatix.wta.login.LoginDataUtils;

class SmsLoginHandler extends Handler {
	final SmsCodeLogINActivity activity;

	SmsLoginHandler(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// ServiceLoginRunnable always sends a non-null ServiceData, so the getMsg calls below have
		// an object to read.
		ServiceData returnData = (ServiceData) msg.obj;
		switch (msg.what) {
		case -115:
			activity.loadingDialog.dismissLoading();
			LoginDataUtils.showToast(activity, returnData.getMsg());
			break;
		// -8 only hides the dialog and calls startRecommendService; no message is shown and the
		// screen stays open.
		case -8:
			activity.loadingDialog.dismissLoading();
			LoginDataUtils.startRecommendService(activity);
			break;
		case -5:
			activity.loadingDialog.dismissLoading();
			Toast.makeText(activity, "账号已在其他设备登录，请在本机重新获取验证码登录", Toast.LENGTH_SHORT).show();
			break;
		case 0:
			Logger.e(activity.logTag, "map.getMsg()" + returnData.getMsg());
			LoginDataUtils.showToast(activity, returnData.getMsg());
			activity.loadingDialog.dismissLoading();
			break;
		case 1:
			Logger.e(activity.logTag, "在2前调用");
			// Of all the cases, only 1 leaves the loading dialog showing.
			activity.loginStep = 2;
			// As for 111: clearing comes before saving, so the data just returned stays stored.
			LoginDataUtils.clearLoginData(activity);
			LoginDataUtils.saveLoginData(activity, returnData, true);
			break;
		case 111:
			Logger.e(activity.logTag, "==============register保存================");
			LoginDataUtils.clearLoginData(activity);
			LoginDataUtils.saveLoginData(activity, returnData, true);
			Logger.e(activity.logTag, "==============register保存完成================");
			activity.loadingDialog.dismissLoading();

			AppUtils.saveInt(activity, "KEY_ISLOGINTOCLIENT", 1);
			Intent intent = new Intent(activity, WtaMainActivity.class);
			activity.startActivity(intent);
			// Finishing removes the login screen, so Back from the main screen does not return
			// here.
			activity.finish();
			break;
		case 112:
			activity.loadingDialog.dismissLoading();
			LoginDataUtils.showToast(activity, returnData.getMsg());
			break;
		default:
			activity.loadingDialog.dismissLoading();
			LoginDataUtils.showToast(activity, activity.getString(R.string.info_serverbusy_after));
			break;
		}
		super.handleMessage(msg);
	}
}
