/*
 * Captures Map<String, String> as a Gson runtime Type for reading login replies into a string map.
 */
package com.evtatix.xunshang.xuns;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends
		TypeToken<Map<String, String>> {

	final PortalParser parser;

	StringMapTypeToken(PortalParser parser) {
		super();
		this.parser = parser;
	}
}
