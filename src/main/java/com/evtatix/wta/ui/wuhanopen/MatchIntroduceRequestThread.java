/*
 * Fetches the match introduction on a background thread: the params map is turned into JSON,
 * passed through AppUtils.encryptNative and loaded by ServiceController, and the outcome goes to
 * the activity's handler as a single Message.
 */
package com.evtatix.wta.ui.wuhanopen;

import android.os.Message;

import com.evtatix.wta.common.util.JsonUtil;
import com.evtatix.wta.controller.ServiceController;
import com.evtatix.wta.entity.ServiceData;
import com.evtatix.wta.login.AppUtils;

import java.util.Map;

class MatchIntroduceRequestThread extends Thread {
	final MatchIntroduceActivity activity;
	private final Map params;

	MatchIntroduceRequestThread(MatchIntroduceActivity activity, Map params) {
		super();
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage(); // 获取一个Message
		ServiceController controller = new ServiceController();
		ServiceData data = controller.loadData(activity, AppUtils.encryptNative(JsonUtil.toJson(params))); // 使用ServiceController的loadData方法获取数据
		// Only status 1 attaches the ServiceData as obj. Statuses -5 and -8 keep their own codes,
		// 0 and any other status become 0, and a null result becomes -1.
		if (data != null) {// 根据返回值进行消息分发
			if (data.getStatus() == 1) {
				msg.what = 1;
				msg.obj = data;
			} else if (data.getStatus() == -5) {
				msg.what = -5;
			} else if (data.getStatus() == -8) {
				msg.what = -8;
			} else if (data.getStatus() == 0) {
				msg.what = 0;
			} else {
				msg.what = 0;
			}
		} else {
			msg.what = -1;
		}
		activity.handler.sendMessage(msg); // 发送消息
	}
}// MatchIntroduceRequestThread
