/*
 * Payment version of the in-app browser. Each tapped link is first offered to the Alipay PayTask,
 * and only URLs it cannot turn into order info fall back to the parent's handling. Payment runs on
 * a worker thread because h5Pay blocks, and its return URL is loaded back on the UI thread.
 */
package com.fenlerio.bzb;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * 支付页面：打开 extra openurl，支付宝 H5 收银台的地址交给支付宝 SDK，付完后打开它给的返回页
 */
public class MyPaywebActivity extends MyNewwebActivity {

	@Override
	protected void open(WebView view, String url) {
		final PayTask task = new PayTask(MyPaywebActivity.this);
		final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
		if (TextUtils.isEmpty(orderInfo)) {
			super.open(view, url);
			return;
		}
		// 支付宝收银台：在后台线程支付，结果回到界面
		new Thread(new Runnable() {
			@Override
			public void run() {
				final H5PayResultModel result = task.h5Pay(orderInfo, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.isEmpty(result.getReturnUrl())) {
							mWebView.loadUrl(result.getReturnUrl());
						} else {
							Toast.makeText(MyPaywebActivity.this, "支付未完成", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
