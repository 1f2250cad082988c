/*
 * Returns the lowercase hex MD5 of the text's UTF-8 bytes, or logs and returns an empty string on
 * any failure, including a null text.
 */
package com.evtatix.xunshang.commen;

import java.security.MessageDigest;

/**
 * portal请求的签名：以“|”连接的字段的MD5，小写十六进制
 */
public class SignUtil {

	public static String sign(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (Exception e) {
			LogUtil.e("SignUtil", e.toString());
			return "";
		}
	}
}
