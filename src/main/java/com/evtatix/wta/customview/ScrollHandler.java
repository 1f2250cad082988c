/*
 * Moves the pager to the cycle view's current index whenever a message arrives; the message
 * contents are ignored.
 */
package com.evtatix.wta.customview;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final ImageCycleView cycleView;

	ScrollHandler(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}
	
	public void handleMessage(Message msg) {
		cycleView.pager.setCurrentItem(cycleView.current);
	}
}
