package com.evtatix.xunshang.core;

/**
 * Values are sent through ConnectCallback.onResult. The ones shown in use are 2039 (target not
 * found within 30 s), 2041 (empty SSID), 2042 (exception while waiting) and 2043 (addNetwork
 * failed).
 */
public final class ErrorCodes {

	public static final int errorCode2034 = 2034;
	/**
	 * Same value as errorCode2039, so callers cannot tell the two apart.
	 */
	public static final int errorCode2039Alt = 2039;
	public static final int errorCode2035 = 2035;
	public static final int errorCode2036 = 2036;
	public static final int errorCode2037 = 2037;
	public static final int errorCode2038 = 2038;
	public static final int errorCode2039 = 2039;
	public static final int errorCode2040 = 2040;
	public static final int errorCode2041 = 2041;
	public static final int errorCode2042 = 2042;
	public static final int errorCode2043 = 2043;
	public static final int errorCode2044 = 2044;
	public static final int errorCode2045 = 2045;

	public static final int errorCode2001 = 2001;
	public static final int errorCode2002 = 2002;
	public static final int errorCode2004 = 2004;
	public static final int errorCode2006 = 2006;
	public static final int errorCode2008 = 2008;
	public static final int errorCode2009 = 2009;
	public static final int errorCode2010 = 2010;
	public static final int errorCode2013 = 2013;
	public static final int errorCode2014 = 2014;
	public static final int errorCode2015 = 2015;
	public static final int errorCode2016 = 2016;
	public static final int errorCode2018 = 2018;
	public static final int errorCode2020 = 2020;
	public static final int errorCode2021 = 2021;
	public static final int errorCode2022 = 2022;
	public static final int errorCode2023 = 2023;
	public static final int errorCode2024 = 2024;
	public static final int errorCode2025 = 2025;
	public static final int errorCode2026 = 2026;
	public static final int errorCode2027 = 2027;
	public static final int errorCode2028 = 2028;
	public static final int errorCode2029 = 2029;
	public static final int errorCode2030 = 2030;
	public static final int errorCode2031 = 2031;
	public static final int errorCode2032 = 2032;
	public static final int errorCode2033 = 2033;
}
