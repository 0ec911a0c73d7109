/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.lanrerix.platform.utils;

import android.content.Context;

/**
 * @ClassName: DensityUtil
 * @Description: 屏幕尺寸换算
 */
public class DensityUtil {
	/**
	 * dp 转 px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds: density 2.0 and 10.3 dp give 21.1, which becomes 21.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 屏幕宽度（px）
	 */
	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
