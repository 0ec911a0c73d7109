/*
 * Static settings store backed by private SharedPreferences. init must run first; until it does,
 * prefs is null and every accessor throws NullPointerException.
 */
package com.lanrerix.platform.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 平台配置：键值保存在SharedPreferences中，重启后仍在。
 * 所有值都按字符串保存，取值时再转换类型；没有的键取到""、0或false。
 */
public class PlatformConfig {

	/** 客户端版本号 */
	public static final String CLIENT_VERSION = "1.0";

	private static final String PREFS_NAME = "platform_config";

	private static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 保存一个值；null删除该键 */
	public static void setValue(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, String.valueOf(value));
		}
		// commit writes synchronously, so the value is stored by the time setValue returns.
		editor.commit();
	}

	public static boolean hasValue(String key) {
		return prefs.contains(key);
	}

	public static String getString(String key) {
		return prefs.getString(key, "");
	}

	public static int getInt(String key) {
		return getInt(key, 0);
	}

	public static int getInt(String key, int defValue) {
		try {
			// For example, a stored " 42 " gives 42, while an empty or non-numeric value gives
			// defValue.
			return Integer.parseInt(getString(key).trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static boolean getBoolean(String key) {
		// Only "true", in any letter case, gives true.
		return Boolean.parseBoolean(getString(key));
	}
}
