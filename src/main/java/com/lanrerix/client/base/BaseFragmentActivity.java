/*
 * Gives a FragmentActivity the same message wiring as BaseActivity. initLogics runs in onCreate,
 * the StateMessages handler is registered with MessageCenter right after and removed in onDestroy,
 * and messages reach handleStateMessage on the main thread.
 */
package com.lanrerix.client.base;

import android.support.v4.app.FragmentActivity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 带Fragment的界面基类，同BaseActivity：onCreate时取得logic（initLogics）并登记到MessageCenter，
 * logic发出的状态消息在主线程交给handleStateMessage。
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected final String TAG = getClass().getSimpleName();

	private final StateMessages messages = new StateMessages() {
		@Override
		protected void handleStateMessage(Message msg) {
			BaseFragmentActivity.this.handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
		messages.register();
	}

	@Override
	protected void onDestroy() {
		messages.unregister();
		super.onDestroy();
	}

	/** 取得本界面要用的logic */
	protected void initLogics() {
	}

	/** 处理logic发来的状态消息 */
	protected void handleStateMessage(Message msg) {
	}

	protected Handler getHandler() {
		return messages.getHandler();
	}

	/** 从任何线程发给本界面的handleStateMessage */
	protected void sendMessage(int what, Object obj) {
		// Queues on the main-looper handler, so a background thread's result is handled on the UI
		// thread in posting order.
		getHandler().obtainMessage(what, obj).sendToTarget();
	}

	protected void showToast(String text) {
		messages.showToast(this, text);
	}

	protected void showToast(int resId) {
		showToast(getString(resId));
	}

	protected Dialog showProgressDialog(int resId) {
		// Returned unshown; the caller calls show() and later passes it to dismissDialog, which
		// ignores null or hidden dialogs.
		return StateMessages.progressDialog(this, resId);
	}

	protected void dismissDialog(Dialog dialog) {
		StateMessages.dismiss(dialog);
	}
}
