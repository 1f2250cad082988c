/*
 * Thin wrappers that build a CryptoCodec from the sign key, crypto key and IV with UTF-8 text
 * encoding on every call and run one decrypt or encrypt.
 */
package com.evtatix.wta.common.util;

import com.evtatix.wta.common.crypto.CryptoCodec;

public class CryptoUtils {

	/**
	 * 解密
	 */
	public static String decrypt(String text, String signKey, String cryptoKey, String iv){
		// Any exception is only logged, so an empty string means a failure or an empty result
		// alike.
		String result = "";
		CryptoCodec codec;
		try {
			codec = CryptoCodec.getCodec(signKey, cryptoKey, iv, "UTF-8");
			result = codec.decrypt(text);
		} catch (Exception e) {
			Logger.e("", e.toString());
		}
		return result;
	}
	
	
	public static String encrypt(String text, String signKey, String cryptoKey, String iv){
		String result = "";
		CryptoCodec codec;
		try {
			codec = CryptoCodec.getCodec(signKey, cryptoKey, iv, "UTF-8");
			result = codec.encrypt(text);
		} catch (Exception e) {
			Logger.e("", e.toString());
		}
		return result;
	}
	
}
