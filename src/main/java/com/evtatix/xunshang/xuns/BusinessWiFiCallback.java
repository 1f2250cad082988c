/*
 * Public callback through which connect, login and logout results reach callers as a code and a
 * message.
 */
package com.evtatix.xunshang.xuns;

public interface BusinessWiFiCallback {
	void callback(int code, String msg);
}
