// Plain stand-in for the QQ SDK's Tencent (QQ 分享): there is no QQ app here. shareToQQ and
// shareToQzone keep what the app built (lastShareParams, lastShareTarget "qq" or "qzone") and then,
// as QQ does when the user comes back without sharing, call the listener's onCancel on the main
// thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

	/** 最后一次分享的参数，测试读取 */
	public static Bundle lastShareParams;
	/** 最后一次分享的去处："qq" 或 "qzone" */
	public static String lastShareTarget;

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	private void share(String target, Bundle params, final IUiListener listener) {
		lastShareTarget = target;
		lastShareParams = params;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
		}
	}
}
