/*
 * Carries out the portal login and logout on top of HttpClientHelper. login and logout each start
 * a worker thread, running PortalCheckTask or LogoutTask. The check task calls fetchPage, then
 * getBaseUrl and parseParams on the returned redirect URL, then authenticate. A successful
 * authenticate saves logout_url and logout_params in preferences, which LogoutTask reads later, so
 * logout has something to send only after a login that returned a token.
 */
package com.evtatix.xunshang.xuns;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evtatix.xunshang.commen.DeviceInfo;
import com.evtatix.xunshang.commen.LogUtil;
import com.evtatix.xunshang.commen.PrefsUtil;
import com.evtatix.xunshang.commen.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PortalParser {

	private String TAG = "ParsePortal";
	HttpClientHelper http = new HttpClientHelper();
	/**
	 * Reply text of the latest login post. PortalCheckHandler reports it when the reply carried no
	 * token.
	 */
	String lastResponse = "";

	/**
	 * Returns 2 when the reply holds a non-empty token, 1 for any other non-empty reply, 0 for no
	 * reply, -1 when no device IP is found, and -4 for a null or empty param. The posted form is
	 * the portal's own parameters followed by the added identity fields and the sign.
	 */
	final int authenticate(Context context, String url, Map<String, String> param, String mobile) {
		if ((param != null) && (param.size() > 0)) {
			LogUtil.d(TAG, "params=" + param.toString());

			String remoteip = DeviceInfo.getIpAddress(context);
			if (remoteip != null) {
				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				for (String key : param.keySet()) {
					nameValuePairs.add(new BasicNameValuePair(key, param.get(key)));
				}

				LogUtil.d(TAG, "获取到的ip=" + remoteip);

				// The signed text joins the action name, mobile and IP with fixed fields,
				// separated by '|'. The offline signature below uses the same layout with a
				// different action name.
				String sign = "online_wifi|YOUR_APP_KEY|" + mobile + "|" + remoteip + "|examplepartner|android|YOUR_SIGN_SECRET";
				sign = SignUtil.sign(sign);
				LogUtil.d(TAG, "sign=" + sign);

				nameValuePairs.add(new BasicNameValuePair("appkey", "YOUR_APP_KEY"));
				nameValuePairs.add(new BasicNameValuePair("source", "examplepartner"));
				nameValuePairs.add(new BasicNameValuePair("stype", "android"));
				nameValuePairs.add(new BasicNameValuePair("mobile", mobile));
				nameValuePairs.add(new BasicNameValuePair("mac", DeviceInfo.getMacAddress(context)));
				nameValuePairs.add(new BasicNameValuePair("ip", remoteip));
				nameValuePairs.add(new BasicNameValuePair("sign", sign));

				String response = this.http.postData(url + "/app/iwifi/online_wifi.json", nameValuePairs, false);
				if ((response != null) && (response.length() > 0)) {
					lastResponse = response;
					Gson gson = new Gson();
					Map<String, String> map = null;
					try {
						map = gson.fromJson(response, new StringMapTypeToken(this).getType());
					} catch (JsonSyntaxException e) {
						// A page that is not the JSON answer, such as HTML, carries no token.
					}
					if ((map != null) && (map.get("token") != null) && (map.get("token").length() > 0)) {
						// The logout preferences are written only on success, so a failed login
						// leaves any values from an earlier login in place.
						PrefsUtil.put(context, "logout_url", url);
						sign = "offline_wifi|YOUR_APP_KEY|" + mobile + "|" + remoteip + "|examplepartner|android|YOUR_SIGN_SECRET";
						// param is the caller's map and is changed in place. The stored logout
						// form is the portal parameters plus these fields, which replace any of
						// the same name; it carries the token but not mac.
						param.put("appkey", "YOUR_APP_KEY");
						param.put("source", "examplepartner");
						param.put("stype", "android");
						param.put("mobile", mobile);
						param.put("token", map.get("token"));
						param.put("ip", remoteip);
						param.put("sign", SignUtil.sign(sign));

						PrefsUtil.put(context, "logout_params", gson.toJson(param));

						return 2;
					}
					return 1;
				}
				LogUtil.d(TAG, "认证后没有得到响应信息");
				return 0;
			}

			LogUtil.d(TAG, "获取用户手机的ip地址失败");
			return -1;
		}
		LogUtil.d(TAG, "没有从portal页面中解析到参数");

		return -4;
	}

	String fetchPage(Context context, String url) {
		return http.getData(url, true);
	}

	final String getBaseUrl(String page) {
		if ((page != null) && (page.startsWith("http"))) {
			int pos1 = page.indexOf("?");
			if (pos1 != -1) {
				String url = page.substring(0, pos1);
				if ((url != null) && (url.endsWith("html"))) {
					pos1 = url.lastIndexOf("/");
					if (pos1 != -1) {
						String baseUrl = url.substring(0, pos1);
						return baseUrl;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Splits the text after the first '?' on '&', and each pair at its first '='. Example:
	 * a=1&b=x=y&c gives {a=1, b=x=y}, and c is skipped. Values stay URL-encoded as received, and a
	 * repeated key keeps its last value. Returns null when page does not start with http or no
	 * pair contains '='.
	 */
	final Map<String, String> parseParams(String page) {
		if ((page != null) && (page.startsWith("http"))) {
			int pos1 = page.indexOf("?");
			if (pos1 != -1) {
				String param = page.substring(pos1 + 1, page.length());
				if ((param != null) && (param.contains("="))) {
					String[] pairs = param.split("&");
					if ((pairs != null) && (pairs.length > 0)) {
						Map<String, String> map = new HashMap<String, String>();
						for (int i = 0; i < pairs.length; ++i) {
							String pair = pairs[i];
							int pos2 = pair.indexOf("=");
							if (pos2 != -1) {
								String key = pair.substring(0, pos2);
								String value = pair.substring(pos2 + 1, pair.length());

								map.put(key, value);
							}
						}

						if ((map != null) && (map.size() > 0)) {
							return map;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns at once; the result arrives later through callback, on the calling thread's Looper.
	 */
	public void logout(Context context, StatusCallback callback) {
		new Thread(new LogoutTask(this, context, callback)).start();
	}

	/**
	 * Returns at once; PortalCheckTask builds its handler here, so the calling thread needs a
	 * Looper.
	 */
	public void login(Context context, String mobile, StatusCallback callback) {
		new Thread(new PortalCheckTask(this, mobile, context, callback)).start();
	}
}
