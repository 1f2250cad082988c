/*
 * Posted by ImageCycleView after a delay. Once dots exist, it bumps current and asks scrollHandler
 * to show that page.
 */
package com.evtatix.wta.customview;

// 定时任务
class AutoScrollTask implements Runnable {
	final ImageCycleView cycleView;
	
	AutoScrollTask(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

		public void run() {
			if (cycleView.dots != null) {
				cycleView.current++;
				cycleView.scrollHandler.sendEmptyMessage(cycleView.current);
			}
		}
	}
