/*
 * Delivers LogoutTask outcomes to a StatusCallback on the Looper thread that built this handler.
 * Messages 1 and 0 pass the task's result text with that code. Message -1 replaces the text with a
 * fixed message.
 */
package com.evtatix.xunshang.xuns;

import android.os.Handler;
import android.os.Message;

class LogoutHandler extends Handler {

	final LogoutTask task;
	private final StatusCallback callback;

	LogoutHandler(LogoutTask task, StatusCallback callback) {
		// super() binds the handler to the constructing thread's Looper, so the task must be
		// created on a thread that has one.
		super();
		this.task = task;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			if (callback != null) {
				callback.onResult(0, task.result);
			}
			break;
		case 1:
			if (callback != null) {
				callback.onResult(1, task.result);
			}
			break;
		case -1:
			if (callback != null) {
				callback.onResult(-1, "下线接口没有收到响应信息");
			}
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
