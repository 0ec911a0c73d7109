// Plain stand-in for Crashlytics (crash reports): nothing is reported from here; start() does nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	public static void start(Context context) {
	}
}
