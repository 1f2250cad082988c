package com.evtatix.xunshang.core;

/**
 * Values are sent through ConnectCallback.onResult and, from the portal login,
 * StatusCallback.onResult.
 */
public final class ErrorCodes {

	public static final int errorCode2034 = 2034;
	/**
	 * Same value as hotspotNotFound, so callers cannot tell the two apart.
	 */
	public static final int errorCode2039Alt = 2039;
	public static final int errorCode2035 = 2035;
	public static final int errorCode2036 = 2036;
	public static final int errorCode2037 = 2037;
	public static final int errorCode2038 = 2038;
	/** The hotspot was not joined within 30 s. */
	public static final int hotspotNotFound = 2039;
	public static final int errorCode2040 = 2040;
	/** The SSID to join is empty. */
	public static final int emptySsid = 2041;
	/** An exception while waiting to join. */
	public static final int joinFailed = 2042;
	/** The hotspot's network could not be added. */
	public static final int addNetworkFailed = 2043;
	/** The device has no IP address for the portal login. */
	public static final int noIpAddress = 2044;
	/** The mobile number is not 11 characters. */
	public static final int invalidMobile = 2045;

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
	/** The portal page carried no parameters. */
	public static final int noPortalParams = 2021;
	/** The portal login got no answer, or one without a token. */
	public static final int portalLoginFailed = 2022;
	/** No portal page was received. */
	public static final int noPortalPage = 2023;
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
