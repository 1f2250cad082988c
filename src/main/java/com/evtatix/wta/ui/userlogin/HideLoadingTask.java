package com.evtatix.wta.ui.userlogin;

import java.util.TimerTask;

//隐藏对话框
class HideLoadingTask extends TimerTask {
	final SmsCodeLogINActivity activity;

	HideLoadingTask(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the Timer thread once the 20 s delay ends, unless a login cancelled it. This can happen
	 * after a reply has already dismissed the dialog.
	 */
	@Override
	public void run() {
		activity.loadingDialog.dismissLoading();
	}
}
