/*
 * Public constants used across the program: integer codes, key and parameter names, charset names,
 * fixed User-Agent strings and two format strings, with no logic. The stored text is the value
 * itself, so spellings such as "Updata" are part of the string, and editing them changes what
 * every user of the field receives.
 */
package com.evtatix.xunshang.core;

public class AppConstants {

	public static final int code44 = 44;
	public static final int code45 = 45;
	public static final int code46 = 46;
	public static final int code0 = 0;
	public static final int code1 = 1;
	public static final int code2 = 2;
	public static final int code3 = 3;
	public static final int code4 = 4;
	/**
	 * code1Alt has the same value as code1, so the two cannot be told apart at run time.
	 */
	public static final int code1Alt = 1;
	public static final int code6 = 6;
	public static final int code7 = 7;
	public static final int code21 = 21;
	public static final int code24 = 24;
	public static final int code26 = 26;

	public static final int code25 = 25;

	public static final int code2000000 = 2000000;
	public static final String cmccKeyLogoffUrl = "CMCC_KEY_logoffUrl";
	public static final String cmccKeyLogoutReq = "CMCC_KEY_logoutReq";
	public static final String cmccKeyCookie = "CMCC_KEY_cookie";
	public static final String cmccLogoutUserAgent = "cmcc_logout_userAgent";
	public static final String unicomLogoutUserAgent = "unicom_logout_userAgent";
	public static final String clientAccountsVersion = "clientAccountsVersion";
	public static final String unicomKeyLogoffUrl = "UNICOM_KEY_logoffUrl";
	public static final String unicomLogoutParams = "UNICOM_LOGOUT_PARAMS";
	public static final String netKeyLogoffUrl = "NET_KEY_logoffUrl";

	public static final String versionName = "2.5.2";

	/**
	 * A charset name in the form taken by Charset.forName and String.getBytes(String).
	 */
	public static final String gb2312Charset = "GB2312";

	public static final String keyUserId = "KEY_USERID";
	
	public static final String keyLoginType = "KEY_LOGINTYPE";

	public static final String keyStopTime = "KEY_STOPTIME";

	public static final String utf8CharsetName = "UTF-8";

	public static final String openWifiScan = "open_wifi_scan";

	public static final String stringToken = "STRING_TOKEN";

	public static final String getRemainderTime = "get_remainder_time";

	public static final String failedApAccount = "failedApAccount";

	public static final String successApAccount = "successApAccount";

	public static final String apInfo = "Apinfo";

	public static final String nearbyWifiUpdateNumber = "nearbyWifiUpdataNumber";

	public static final String lastUpdateApListTime = "lastUpdataAplistTime";

	public static final String apListVersion = "apListVersion";

	public static final String appVersionName = "appVersionName";

	public static final String businessLogoutParameters = "BusinessLogoutParameters";

	public static final String bdLocationAddress = "bd_location_address";

	/**
	 * Same text as utf8CharsetName; either gives the identical string wherever a charset name is
	 * needed.
	 */
	public static final String utf8Charset = "UTF-8";
	public static final String chinaNetAuthClass = "chinaNetAuthClass";

	public static final String apId = "apID";

	public static final String apMacAddr = "apMacAddr";
	public static final String sdkPartnerKey = "sdkpartnerkey";
	public static final String sdkPartnerUserId = "sdkpartneruserid";
	
	public static final String responseInfo = "response_info";
	
	public static final String keyUpdateLastTime = "KEY_UPDATE_LAST_TIME";
	
	public static final String abnormalPortalUpdateTime = "abnormalPortalUpdateTime";
	
	public static final String abnormalPortalMd5 = "abnormalPortalMD5";

	public static final String authAccountType = "AuthAccountType";

	public static final String authAccount = "AuthAccount";
	
	public static final String serverAccount = "ServerAccount";
	public static final String g3wlan = "G3WLAN";
	/**
	 * Fixed strings in User-Agent header format, kept verbatim; the platform details inside them
	 * are part of the text.
	 */
	public static final String macSafariUserAgent = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_7_4) AppleWebKit/534.56.5 (KHTML, like Gecko) Version/5.1.6 Safari/534.56.5";
	public static final String androidUserAgent = "Mozilla/5.0 (Linux; U; Android 4.1.1; ja-jp; T-01D Build/F0001) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	public static final String chinaUnicomUserAgent = "Chinaunicom /1.0 (Wlan Client;iOS4.1)";


	/**
	 * Unlike the constants above, this field and the two format strings below are not final, so
	 * any code can reassign them.
	 */
	public static int codeNumber100009999=100009999;

	/**
	 * Meant for String.format with one argument: with "abc" it yields "abcwifiin".
	 */
	public static String wifiinNameFormat="%swifiin";
	/**
	 * Formatting with a package name such as "x.y" gives "/data/data/x.y/databases/wifiin.db", the
	 * standard location of that app's private database file.
	 */
	public static String databasePathFormat="/data/data/%s/databases/wifiin.db";

}
