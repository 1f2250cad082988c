/*
 * Pauses auto-scroll on every touch event except ACTION_UP, which restarts the 3000 ms timer.
 * Returning false leaves the pager free to handle swipes itself.
 */
package com.evtatix.wta.customview;

import android.view.MotionEvent;
import android.view.View;

class TouchPauseListener implements View.OnTouchListener {
	final ImageCycleView		cycleView;

	TouchPauseListener(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			cycleView.startAutoScroll();
			break;
		default:
			cycleView.stopAutoScroll();
			break;
		}
		return false;
	}
}
