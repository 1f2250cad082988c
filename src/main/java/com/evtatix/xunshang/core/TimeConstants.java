/*
 * Both day constants equal 86,400,000 ms and twoHoursMillis is 7,200,000 ms, all computed as int
 * before widening to long.
 */
package com.evtatix.xunshang.core;

public final class TimeConstants {

	public static final long twoHoursMillis = 2 * 60 * 60 * 1000; //间隔设置两小时

	public static final long oneDayMillisAlt = 24 * 60 * 60 * 1000;

	public static final long oneDayMillis = 1000 * 60 * 60 * 24;

}
