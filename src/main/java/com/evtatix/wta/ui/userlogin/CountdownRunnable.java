/*
 * Ticks the countdown by asking CountdownHandler to redraw the button on each run.
 */
package com.evtatix.wta.ui.userlogin;

import com.evtatix.wta.countdown.CountdownManager;

class CountdownRunnable implements Runnable {
	final SmsCodeLogINActivity activity;

	CountdownRunnable(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 每1秒触发一次, and no more once the countdown has ended.
		if (CountdownManager.getInstance().getRemainingSeconds() > 0) {
			activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000L);
		}
		// This is sent even on the final run, so the button comes back once the seconds reach 0.
		activity.countdownHandler.sendEmptyMessage(0);
	}
}
