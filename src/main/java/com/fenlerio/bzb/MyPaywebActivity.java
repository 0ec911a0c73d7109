package com.fenlerio.bzb;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * 支付页面：打开 extra openurl，支付宝 H5 收银台的地址交给支付宝 SDK，付完后打开它给的返回页
 */
public class MyPaywebActivity extends AppCompatActivity {
	private WebView mWebView;
	private LinearLayout loading;
	private TextView webtitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myweb);
		webtitle = (TextView) findViewById(R.id.title_text);
		webtitle.setText("正在加载数据");
		loading = (LinearLayout) findViewById(R.id.LL_loading);
		loading.setVisibility(View.VISIBLE);
		mWebView = (WebView) findViewById(R.id.my_web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				webtitle.setText(title.length() > 12 ? title.substring(0, 12) : title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress >= 100) {
					loading.setVisibility(View.INVISIBLE);
				}
			}
		});
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				view.loadUrl("file:///android_asset/noweb2.html");
				loading.setVisibility(View.INVISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				final PayTask task = new PayTask(MyPaywebActivity.this);
				final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
				if (TextUtils.isEmpty(orderInfo)) {
					view.loadUrl(url);
					return true;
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
				return true;
			}
		});
		ImageView back = (ImageView) findViewById(R.id.title_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					finish();
				}
			}
		});
		mWebView.loadUrl(getIntent().getStringExtra("openurl"));
	}
}
