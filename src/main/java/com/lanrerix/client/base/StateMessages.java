/*
 * Shared helper for the three base classes. It owns one Handler that MessageCenter posts to once
 * register is called, and forwards each message to the abstract handleStateMessage. Static helpers
 * build a cancelable ProgressDialog and dismiss a dialog only while it is showing.
 */
package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lanrerix.platform.base.MessageCenter;

/**
 * 界面基类共用的部分：主线程Handler（登记到MessageCenter后收到状态消息）、提示和进度框
 */
abstract class StateMessages {

	/**
	 * Bound to the main looper explicitly, so messages are dispatched on the UI thread whichever
	 * thread builds this object.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	protected abstract void handleStateMessage(Message msg);

	Handler getHandler() {
		return handler;
	}

	void register() {
		MessageCenter.getInstance().addHandler(handler);
	}

	void unregister() {
		MessageCenter.getInstance().removeHandler(handler);
	}

	/** 可在任何线程调用，提示在主线程显示 */
	void showToast(final Context context, final String text) {
		// On the main thread the toast shows at once; from any other thread it is posted to the
		// main-looper handler.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	static Dialog progressDialog(Context context, int resId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(resId));
		dialog.setCancelable(true);
		return dialog;
	}

	static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
