/*
 * Click listener for the back button of NewsDetailActivity1 that finishes the activity it was
 * built with.
 */
package com.evtatix.wta.ui;

import android.view.View;

/**
 * 返回鍵的响应
 * 
 * 
 */
class NewsDetail1BackListener implements View.OnClickListener {
	final NewsDetailActivity1 activity;

	NewsDetail1BackListener(NewsDetailActivity1 activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
