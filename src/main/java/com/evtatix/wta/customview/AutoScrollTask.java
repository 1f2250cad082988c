package com.evtatix.wta.customview;

// 定时任务
class AutoScrollTask implements Runnable {
	final ImageCycleView cycleView;
	
	AutoScrollTask(ImageCycleView cycleView) {
		this.cycleView = cycleView;
	}

		/**
		 * Does nothing until setImages has built the dots. It advances current and lets the
		 * handler move the pager.
		 */
		public void run() {
			if (cycleView.bitmaps != null) {
				cycleView.current++;
				cycleView.myHandler.sendEmptyMessage(cycleView.current);
			}
		}
	}
