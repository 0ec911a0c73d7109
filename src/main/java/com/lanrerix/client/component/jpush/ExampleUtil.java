/*
 * Holds a string helper for push message handling that treats blank text as empty.
 */
package com.lanrerix.client.component.jpush;

/**
 * 极光推送消息处理用的工具方法
 */
public class ExampleUtil {

	/**
	 * null、空串或只有空白时为 true
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
