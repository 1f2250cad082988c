/*
 * Contract for reporting how a connection attempt ended, as an integer code plus message text.
 */
package com.evtatix.xunshang.commen;

public interface ConnectCallback {

	void onResult(int code ,String message);
}
