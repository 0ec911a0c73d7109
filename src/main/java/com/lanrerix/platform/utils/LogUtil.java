package com.lanrerix.platform.utils;

import android.util.Log;

/**
 * @ClassName: LogUtil
 * @Description: 日志输出
 */
public class LogUtil {
	/** info 日志 */
	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/** error 日志 */
	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
