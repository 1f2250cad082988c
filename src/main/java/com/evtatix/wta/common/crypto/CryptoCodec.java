/*
 * Encrypts text with AES/CBC and then signs the cipher bytes with HMAC-SHA256, so decrypt can
 * refuse altered text before decrypting it. Keys and iv are built once from strings in the given
 * charset. Each call makes its own Cipher and Mac, so no cipher state carries from one call to the
 * next.
 */
package com.evtatix.wta.common.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with the given key and iv; the sign key authenticates the cipher text with HMAC-SHA256.
 * The text is Base64 of the cipher text followed by its 32-byte signature.
 */
public class CryptoCodec {

	private static final int SIGNATURE_LENGTH = 32;

	private final SecretKeySpec signKey;
	private final SecretKeySpec cryptoKey;
	private final IvParameterSpec iv;
	private final String charset;

	/**
	 * The AES key must come to 16, 24 or 32 bytes and the iv to 16 bytes in this charset, or
	 * cipher.init fails on the first encrypt or decrypt.
	 */
	private CryptoCodec(String signKey, String cryptoKey, String iv, String charset) throws Exception {
		this.signKey = new SecretKeySpec(signKey.getBytes(charset), "HmacSHA256");
		this.cryptoKey = new SecretKeySpec(cryptoKey.getBytes(charset), "AES");
		this.iv = new IvParameterSpec(iv.getBytes(charset));
		this.charset = charset;
	}

	public static CryptoCodec getCodec(String signKey, String cryptoKey, String iv, String charset) throws Exception {
		return new CryptoCodec(signKey, cryptoKey, iv, charset);
	}

	public String encrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, cryptoKey, iv);
		byte[] encrypted = cipher.doFinal(text.getBytes(charset));
		// Example: 5 ASCII characters pad to 16 cipher bytes; adding 32 signature bytes gives 48
		// bytes, which encode to 64 Base64 characters.
		byte[] signature = sign(encrypted, encrypted.length);
		byte[] out = new byte[encrypted.length + SIGNATURE_LENGTH];
		System.arraycopy(encrypted, 0, out, 0, encrypted.length);
		System.arraycopy(signature, 0, out, encrypted.length, SIGNATURE_LENGTH);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * Throws when the signature does not match the text.
	 */
	public String decrypt(String text) throws Exception {
		byte[] in = Base64.decode(text, Base64.NO_WRAP);
		int length = in.length - SIGNATURE_LENGTH;
		// Input of 32 bytes or fewer holds no cipher text; for example, a bare signature gives
		// length 0.
		if (length <= 0) {
			throw new GeneralSecurityException("text too short");
		}
		byte[] signature = new byte[SIGNATURE_LENGTH];
		System.arraycopy(in, length, signature, 0, SIGNATURE_LENGTH);
		// Only the first length bytes are signed, matching what encrypt signed, and this check
		// comes before any decryption.
		if (!MessageDigest.isEqual(signature, sign(in, length))) {
			throw new GeneralSecurityException("signature does not match");
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, cryptoKey, iv);
		return new String(cipher.doFinal(in, 0, length), charset);
	}

	private byte[] sign(byte[] data, int length) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(signKey);
		mac.update(data, 0, length);
		return mac.doFinal();
	}
}
