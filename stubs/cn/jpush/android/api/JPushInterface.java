// Plain stand-in for the JPush SDK (极光推送): there is no push service here. init, setDebugMode,
// onResume and onPause do nothing but remember what they were given, so tests can read it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	/** 最后一次 setDebugMode 的值 */
	public static boolean debugMode;
	/** init 是否调用过 */
	public static boolean inited;
	/** onResume 之后为 true，onPause 之后为 false */
	public static boolean resumed;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		inited = true;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}
}
