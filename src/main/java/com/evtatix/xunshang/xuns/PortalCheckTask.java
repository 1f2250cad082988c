/*
 * Runs the captive-portal check and login on a worker thread, then sends one message number to
 * PortalCheckHandler. It validates the mobile number and fetches a fixed public page with
 * redirects enabled. From the answer it decides whether the internet is already open, whether a
 * portal redirect URL came back to log in through, or whether nothing came back.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

class PortalCheckTask implements Runnable {

	private final String mobile;
	final PortalParser parser;
	private final Context context;
	Handler handler;

	PortalCheckTask(PortalParser parser, String mobile, Context context, StatusCallback callback) {
		this.parser = parser;
		this.mobile = mobile;
		this.context = context;
		handler = new PortalCheckHandler(this, callback);
	}

	@Override
	public void run() {
		// Only the length is checked, so any 11 characters pass.
		if ((mobile == null) || (mobile.length() != 11)) {
			// -6: invalid mobile number
			handler.sendEmptyMessage(-6);
		} else {
			// getData returns the page body, or on a 302 the Location URL. A body holding the
			// expected page's text means no portal intercepted the request.
			String page = parser.fetchPage(context, "http://www.baidu.com");
			if ((page != null) && (page.length() > 0) && (page.contains("m.baidu.com") || page.contains("百度"))) {
				// -7: internet already reachable, no portal in the way
				handler.sendEmptyMessage(-7);
			} else if ((page != null) && (page.length() > 0)) {
				// A non-empty answer without that text is treated as the portal redirect URL. Both
				// a base URL and query parameters must come out of it before authenticate is
				// tried.
				String url = parser.getBaseUrl(page);
				Map<String, String> param = parser.parseParams(page);
				if ((url != null) && (url.startsWith("http")) && (param != null) && (param.size() > 0)) {
					int code = parser.authenticate(context, url, param, mobile);
					// authenticate's result (2, 1, 0, -1 or -4) is forwarded unchanged as the
					// message number.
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
