/*
 * Validates and normalises mainland mobile numbers.
 */
package com.lanrerix.platform.utils;

import java.util.regex.Pattern;

/**
 * @ClassName: PhoneUtil
 * @Description: 手机号帮助
 */
public class PhoneUtil {
	/** 大陆手机号：11位，1开头，第二位3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/**
	 * 是否为合法的大陆手机号码，null 返回 false
	 */
	public static boolean isMobileNumber(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}

	/**
	 * 去掉号码中的空格、横线和括号以及 +86/0086 前缀，例如 "+86 138-0013-8000" -> "13800138000"；null 返回 ""
	 */
	public static String formatPhonenumber(String number) {
		if (number == null) {
			return "";
		}
		// Only one prefix is stripped and the result is not validated; isMobileNumber does that.
		// For example, 0086(138)00138000 gives 13800138000.
		String n = number.replaceAll("[\\s\\-()]", "");
		if (n.startsWith("+86")) {
			n = n.substring(3);
		} else if (n.startsWith("0086")) {
			n = n.substring(4);
		}
		return n;
	}
}
