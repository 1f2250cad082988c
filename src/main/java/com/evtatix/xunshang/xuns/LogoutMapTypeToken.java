/*
 * Captures Map<String, String> as a Gson runtime Type, for the stored logout parameters and the
 * offline reply.
 */
package com.evtatix.xunshang.xuns;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class LogoutMapTypeToken extends
		TypeToken<Map<String, String>> {

	final LogoutTask task;

	LogoutMapTypeToken(LogoutTask task) {
		super();
		this.task = task;
	}
}
