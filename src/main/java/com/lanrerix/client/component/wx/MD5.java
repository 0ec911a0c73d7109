/*
 * Hashes a byte array with MD5 and returns the digest as an uppercase hexadecimal string, two
 * characters per digest byte.
 */
package com.lanrerix.client.component.wx;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 微信支付签名用的 MD5：结果为 32 位大写十六进制
 */
public class MD5 {

	/**
	 * Index is a 4-bit nibble value from 0 to 15.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
			'A', 'B', 'C', 'D', 'E', 'F' };

	private MD5() {
	}

	/**
	 * 返回 buffer 的 MD5 摘要（大写十六进制），出错时返回 null
	 */
	public final static String getMessageDigest(byte[] buffer) {
		try {
			// If MD5 is unavailable, the catch below returns null.
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(buffer);
			char[] str = new char[digest.length * 2];
			int k = 0;
			for (byte b : digest) {
				// The byte is sign-extended to int, so `& 0xf` is needed to keep only the high
				// nibble. For example, 0xAB is read as -85, shifts to 0x0FFFFFFA, and masks to
				// 0xA, giving 'A'.
				str[k++] = HEX_DIGITS[b >>> 4 & 0xf];
				str[k++] = HEX_DIGITS[b & 0xf];
			}
			return new String(str);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
