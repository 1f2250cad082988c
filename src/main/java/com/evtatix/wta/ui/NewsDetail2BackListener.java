/*
 * Click listener for the back button of NewsDetailActivity2 that finishes the activity it was
 * built with.
 */
package com.evtatix.wta.ui;

import android.view.View;

/**
 * 返回鍵的响应
 * 
 * 
 */
class NewsDetail2BackListener implements View.OnClickListener {
	final NewsDetailActivity2 activity;

	NewsDetail2BackListener(NewsDetailActivity2 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
