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
}
