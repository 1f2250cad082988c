/*
 * Runs the portal logout on a worker thread. It reads the base URL and the JSON form parameters
 * that a successful login stored in preferences, and posts them to the offline endpoint. The reply
 * or an error text is kept in result. LogoutHandler then gets message 1 when the reply's code is
 * 200, 0 for any other reply or missing preferences, and -1 when no reply arrived.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evtatix.xunshang.commen.PrefsUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LogoutTask implements Runnable {

	/**
	 * Written on the worker thread before each message is sent; LogoutHandler reads it when that
	 * message is handled.
	 */
	String result;
	final PortalParser parser;
	private final Context context;
	Handler handler;

	LogoutTask(PortalParser parser, Context context, StatusCallback callback) {
		this.parser = parser;
		this.context = context;
		result = "";
		// Created on the thread that calls PortalParser.logout, so the callback runs on that
		// thread's Looper.
		handler = new LogoutHandler(this, callback);
	}

	@Override
	public void run() {
		String logoutUrl = PrefsUtil.get(context, "logout_url");
		if ((logoutUrl != null) && (logoutUrl.length() > 0)) {
			String params = PrefsUtil.get(context, "logout_params");
			if ((params != null) && (params.length() > 0)) {
				Gson gson = new Gson();
				Type type = new LogoutMapTypeToken(this).getType();
				// The stored map becomes the form pairs. Its values already include the token and
				// the offline sign written at login.
				Map<String, String> map = gson.fromJson(params, type);
				List<NameValuePair> values = new ArrayList<NameValuePair>();
				for (String key : map.keySet()) {
					values.add(new BasicNameValuePair(key, map.get(key)));
				}

				// redirect is false, so PortalRedirectHandler is not installed, and a 302 yields
				// its Location string as the response.
				String response = parser.http.postData(
						logoutUrl + "/app/iwifi/offline_wifi.json", values, false);

				if ((response != null) && (response.length() > 0)) {
					result = response;

					try {
						map = gson.fromJson(response, type);
					} catch (JsonSyntaxException e) {
						// A page that is not the JSON answer, such as HTML, is a failed logout.
						map = null;
					}
					// The code is compared as text. Only 200 counts as success; any other or
					// missing code sends 0, with the raw reply kept as result.
					if ((map != null) && (map.get("code") != null)
							&& (map.get("code").equals("200"))) {
						handler.sendEmptyMessage(1);
						return;
					}
					handler.sendEmptyMessage(0);
					return;
				}
				result = "下线后没有得到服务器响应信息";
				handler.sendEmptyMessage(-1);
				return;
			}

			result = "没有得到下线参数";
			handler.sendEmptyMessage(0);
		} else {
			result = "没有得到下线地址";
			handler.sendEmptyMessage(0);
		}
	}
}
