/*
 * Fragment counterpart of BaseActivity. Registration follows the fragment's own onCreate and
 * onDestroy, not its view. Messages can therefore arrive while the view is destroyed, and
 * handleStateMessage has to allow for that.
 */
package com.lanrerix.client.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Fragment基类：onCreate时取得logic（initLogics）并登记到MessageCenter，
 * logic发出的状态消息在主线程交给handleStateMessage。
 */
public class BaseFragment extends Fragment {

	private final StateMessages messages = new StateMessages() {
		@Override
		protected void handleStateMessage(Message msg) {
			BaseFragment.this.handleStateMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
		messages.register();
	}

	@Override
	public void onDestroy() {
		messages.unregister();
		super.onDestroy();
	}

	/** 取得本页要用的logic */
	protected void initLogics() {
	}

	/** 处理logic发来的状态消息 */
	protected void handleStateMessage(Message msg) {
	}

	protected Handler getHandler() {
		return messages.getHandler();
	}

	protected void showToast(String text) {
		// Toasts are dropped while the fragment is detached, since there is no activity to show
		// them in.
		if (getActivity() != null) {
			messages.showToast(getActivity(), text);
		}
	}

	protected void showToast(int resId) {
		showToast(getString(resId));
	}

	protected Dialog showProgressDialog(int resId) {
		return StateMessages.progressDialog(getActivity(), resId);
	}

	protected void dismissDialog(Dialog dialog) {
		StateMessages.dismiss(dialog);
	}
}
