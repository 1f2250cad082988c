package com.evtatix.wta.ui.userlogin;

class CountdownRunnable implements Runnable {
	final SmsCodeLogINActivity activity;

	CountdownRunnable(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 每1秒触发一次
		activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000L);
		activity.countdownHandler.sendEmptyMessage(0);
	}
}
