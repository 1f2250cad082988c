/*
 * One constant key string, with no other members or logic.
 */
package com.evtatix.xunshang.core;

public final class RemainderKeys {
	
	public static final String remainderSecondsKey = "remainderSeconds";

}
