package com.lanrerix.platform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * @ClassName: StringUtil
 * @Description: 字符串及金额计算帮助
 */
public class StringUtil {
	/** 除法默认保留的小数位数 */
	private static final int DIV_SCALE = 10;

	private static final Pattern HTTP_URL = Pattern.compile("^https?://.+",
			Pattern.CASE_INSENSITIVE);

	/**
	 * 是否为空：null、"" 或服务端返回的字符串 "null" 都视为空。不做 trim。
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0 || "null".equals(str);
	}

	/**
	 * 是否为 null 或 ""。不做 trim，只含空格的字符串不算空。
	 */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 是否为 http 或 https 地址
	 */
	public static boolean isHttpUrl(String url) {
		return url != null && HTTP_URL.matcher(url.trim()).matches();
	}

	/**
	 * 精确减法 v1 - v2
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	/**
	 * 精确乘法 v1 * v2
	 */
	public static double mul(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

	/**
	 * 除法 v1 / v2，保留10位小数，四舍五入。v2 为0时抛出 ArithmeticException。
	 */
	public static double div(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
	}
}
