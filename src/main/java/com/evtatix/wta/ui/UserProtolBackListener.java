/*
 * Click listener for the back button of UserProtolActivity that finishes the activity it was built
 * with.
 */
package com.evtatix.wta.ui;

import android.view.View;

/**
 * 返回鍵的响应
 * 
 * 
 */
class UserProtolBackListener implements View.OnClickListener {
	final UserProtolActivity activity;

	UserProtolBackListener(UserProtolActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
