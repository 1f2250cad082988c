/*
 * Opens the soft keyboard on the phone field. SmsCodeLogINActivity schedules it 600 ms after
 * focusing that field, and it runs on the Timer's own thread.
 */
package com.evtatix.wta.ui.userlogin;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final SmsCodeLogINActivity activity;

	ShowKeyboardTask(SmsCodeLogINActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.phoneEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.phoneEdit, 0);
	}
}
