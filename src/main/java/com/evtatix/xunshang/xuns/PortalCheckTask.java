package com.evtatix.xunshang.xuns;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

class PortalCheckTask implements Runnable {

	private final String PhoneNo;
	final PortalParser parser;
	private final Context context;
	Handler handler;

	PortalCheckTask(PortalParser parser, String mobile, Context andSet, StatusCallback callback) {
		this.parser = parser;
		PhoneNo = mobile;
		context = andSet;
		handler = new PortalCheckHandler(this, callback);
	}

	@Override
	public void run() {
		if ((PhoneNo == null) || (PhoneNo.length() != 11)) {
			// -6: invalid mobile number
			handler.sendEmptyMessage(-6);
		} else {
			String page = parser.fetchPage(context, "http://www.baidu.com");
			if ((page != null) && (page.length() > 0) && (page.contains("m.baidu.com") || page.contains("百度"))) {
				// -7: internet already reachable, no portal in the way
				handler.sendEmptyMessage(-7);
			} else if ((page != null) && (page.length() > 0)) {
				String url = parser.getBaseUrl(page);
				Map param = parser.parseParams(page);
				if ((url != null) && (url.startsWith("http")) && (param != null) && (param.size() > 0)) {
					int code = parser.authenticate(context, url, param, PhoneNo);
					handler.sendEmptyMessage(code);
				} else {
					// -4: no parameters found in the portal redirect
					handler.sendEmptyMessage(-4);
				}
			} else {
				// -5: no portal page received
				handler.sendEmptyMessage(-5);
			}
		}

	}
}
