/*
 * Checks CryptoUtils in both directions. decrypt needs the same sign key, key and IV that encrypt
 * used. Both methods report failure by returning an empty string.
 */
package com.evtatix.wta.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

	private static final String SIGN = "sign-key-for-test";
	private static final String KEY = "0123456789abcdef";
	private static final String IV = "fedcba9876543210";

	@Test
	public void encryptThenDecryptGivesTheTextBack() {
		String cipher = CryptoUtils.encrypt("场馆WiFi {\"a\":1}", SIGN, KEY, IV);
		assertNotEquals("", cipher);
		assertEquals("场馆WiFi {\"a\":1}", CryptoUtils.decrypt(cipher, SIGN, KEY, IV));
	}

	@Test
	public void tamperedTextOrWrongSignKeyDecryptsToEmpty() {
		String cipher = CryptoUtils.encrypt("hello", SIGN, KEY, IV);
		char[] chars = cipher.toCharArray();
		// The third character always becomes a different letter: 'A' turns into 'B', and anything
		// else turns into 'A'. This way the text no longer matches what was signed.
		chars[2] = chars[2] == 'A' ? 'B' : 'A';
		assertEquals("", CryptoUtils.decrypt(new String(chars), SIGN, KEY, IV));
		assertEquals("", CryptoUtils.decrypt(cipher, "another-sign-key", KEY, IV));
		// A five-character key makes encrypt itself fail, and it also answers with an empty
		// string.
		assertEquals("", CryptoUtils.encrypt("hello", SIGN, "short", IV));
	}
}
