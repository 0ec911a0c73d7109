package com.lanrerix.platform.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: PassValueUtil
 * @Description: 页面间传值（进程内静态存储）
 */
public class PassValueUtil {
	private static final Map<String, Object> VALUES = new HashMap<String, Object>();

	/**
	 * 保存值，同一 key 会覆盖旧值
	 */
	public static synchronized void putValue(String key, Object value) {
		VALUES.put(key, value);
	}

	/**
	 * 取值，取后保留，没有时返回 null
	 */
	public static synchronized Object getValue(String key) {
		return VALUES.get(key);
	}

	/**
	 * 取值
	 * @param remove 为 true 时取出后删除
	 */
	public static synchronized Object getValue(String key, boolean remove) {
		return remove ? VALUES.remove(key) : VALUES.get(key);
	}
}
