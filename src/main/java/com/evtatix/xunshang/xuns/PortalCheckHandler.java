/*
 * Maps PortalCheckTask's message numbers to public result codes on the handler's Looper thread. -7
 * (no portal) and 2 (portal login succeeded) both report 1005. -6, -5, -4 and -1 report the
 * matching ErrorCodes value. 0 and 1 both report ErrorCodes.portalLoginFailed. Any other number
 * reports nothing.
 */
package com.evtatix.xunshang.xuns;

import android.os.Handler;
import android.os.Message;

import com.evtatix.xunshang.core.ErrorCodes;

class PortalCheckHandler extends Handler {

	final PortalCheckTask task;
	private final StatusCallback callback;

	PortalCheckHandler(PortalCheckTask portalCheckTask, StatusCallback callback) {
		super();
		this.task = portalCheckTask;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case -7:
			if (callback != null) {
				callback.onResult(1005, "链接成功");
			}
			break;
		case -6:
			if (callback != null) {
				callback.onResult(ErrorCodes.invalidMobile, "手机号不正确");
			}
			break;
		case -5:
			if (callback != null) {
				callback.onResult(ErrorCodes.noPortalPage, "没有获取到portal页");
			}
			break;
		case -4:
			if (callback != null) {
				callback.onResult(ErrorCodes.noPortalParams, "没有从portal页面中解析到参数");
			}
			break;
		case -1:
			if (callback != null) {
				callback.onResult(ErrorCodes.noIpAddress, "获取ip地址失败");
			}
			break;
		case 0:
			if (callback != null) {
				callback.onResult(ErrorCodes.portalLoginFailed, "认证后没有得到响应信息");
			}
			break;
		case 1:
			if (callback != null) {
				// authenticate sets lastResponse before returning 1, so this is the reply text
				// from the current login.
				callback.onResult(ErrorCodes.portalLoginFailed, task.parser.lastResponse);
			}
			break;
		case 2:
			if (callback != null) {
				callback.onResult(1005, "链接成功 ");
			}
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}
}
