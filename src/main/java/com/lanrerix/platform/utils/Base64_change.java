/*
 * Encodes bytes as standard padded Base64 in one pass over three-byte groups, looking each 6-bit
 * value up in TABLE.
 */
package com.lanrerix.platform.utils;

/**
 * @ClassName: Base64_change
 * @Description: 标准 Base64 编码（带 = 补位，不换行）
 */
public class Base64_change {
	private static final char[] TABLE =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * 编码，data 为 null 时返回 null
	 */
	public static String encode(byte[] data) {
		if (data == null) {
			return null;
		}
		// Exact output length: every started group of 3 bytes yields 4 characters, so 4 bytes give
		// 8.
		StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
		for (int i = 0; i < data.length; i += 3) {
			int b0 = data[i] & 0xff;
			// Absent trailing bytes are read as 0 so the shifts stay valid, and their output slots
			// become = below.
			int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
			int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
			sb.append(TABLE[b0 >> 2]);
			sb.append(TABLE[((b0 & 0x03) << 4) | (b1 >> 4)]);
			sb.append(i + 1 < data.length ? TABLE[((b1 & 0x0f) << 2) | (b2 >> 6)] : '=');
			sb.append(i + 2 < data.length ? TABLE[b2 & 0x3f] : '=');
		}
		return sb.toString();
	}
}
