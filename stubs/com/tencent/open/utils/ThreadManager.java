// Plain stand-in for the QQ SDK's ThreadManager: getMainHandler gives a Handler on the main thread,
// which the app uses to call the QQ share methods there.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
