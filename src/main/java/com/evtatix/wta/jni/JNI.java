/*
 * Declares the Java side of the native library wta-jni-android, which the static initializer loads
 * when the class is first initialized, so each native method is bound before any call. Callers
 * reach the methods through the single instance from getInstance. Every method is native and,
 * except verified, returns a String produced entirely by the library; some take a Context, a
 * message, or XML with an int type. The class keeps no Java state besides that instance.
 */
package com.evtatix.wta.jni;

import android.content.Context;

public class JNI {
	/**
	 * Holds the shared instance; it stays null until the first getInstance call.
	 */
	private static JNI instance = null;

	public native String setResourcePath(String path);

	public native String getFirstAccount(int group);

	public native String getNextAccount();

	public native String getLogOutURL();

	public native String getUserLoginURL();

	public native String getActivateURL();

	public native String getSmsCodeURL();

	public native String getRetriveURL();

	public native String getRetriveAccountURL();

	public native String getRetriveBeanURL();

	public native String getScheduleNowURL();

	public native String getVipURL();

	public native String getUserURL();

	public native String getShowMsgURL();

	public native String updateAccount(String xml, int type);

	public native String getEncrypt(String msg);

	public native String getDecrypt(String msg);

	public native String getPhotoUploadURL();

	public native String getAccountUpdateURL();

	public native String getTipsListURL();

	public native String getScheduleListURL();

	public native String getSocialRecommendURL();

	public native String getRecommendAppURL();

	public native String getNewsListURL();

	public native String getClientVersionURL();

	public native String getNewVipURL();

	public native String getCountUnreadURL();

	public native String getGiftListURL();

	public native String getGiftGetURL();

	public native String getGiftHistoryURL();

	public native String getGiftUpdateHistoryURL();

	public native String getPlayerListURL();

	public native String getShareURL();

	public native String getVerifyCode(String url, String number);

	public native int verified(Context mContext);

	public native String getCertification(Context mContext);

	public native String getKeyHash(Context mContext);

	public native String getApiKey();

	public native String getNotifyRecommendAppURL();

	public native String getNotifyCallbackURL();

	public native String getURLLog();
	
	public native String getUpLoadApInfoURL();

	/**
	 * Creates the instance on the first call and returns the same one afterwards; the class has no
	 * instance fields, so any instance behaves alike.
	 */
	public static JNI getInstance() {
		if (instance == null) {
			instance = new JNI();
		}
		return instance;
	}

	static {
		// JNI 引用
		System.loadLibrary("wta-jni-android");

	};
}
