/*
 * Converts between objects and JSON text with a new Gson on each call. Parse failures are logged
 * through Logger.e and come back as null rather than as exceptions.
 */
package com.evtatix.wta.common.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON与对象之间的转换，基于Gson
 */
public class JsonUtil {

	private static final String TAG = "JsonUtil";

	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * A server reply as the given bean: null when the reply is empty or not JSON of that shape.
	 */
	public static <T> T parseObject(String json, Class<T> clazz) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return new Gson().fromJson(json, clazz);
		} catch (Exception e) {
			Logger.e(TAG, "parseObject: " + e.toString());
			return null;
		}
	}

	/**
	 * Gson's plain map, whose numbers are Doubles (a type 1 reads back as 1.0).
	 */
	public static Map parseMap(String json) {
		// A reply that is valid JSON but not an object, such as an array, fails in parseObject and
		// gives null.
		return parseObject(json, Map.class);
	}
}
