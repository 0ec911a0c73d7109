/*
 * In-app browser that loads the "openurl" extra in a WebView with JavaScript and DOM storage on. A
 * loading panel stays visible until progress reaches 100, and the page title is mirrored in the
 * header. Every navigation goes through the overridable open method, which subclasses such as the
 * payment screen replace. Load errors swap in a bundled offline page, and the back arrow walks
 * WebView history before closing the screen.
 */
package com.fenlerio.bzb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 在新页面中打开一个网址（extra openurl），页面内的链接仍在本页打开
 */
public class MyNewwebActivity extends AppCompatActivity {
	protected WebView mWebView;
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
				// Titles longer than 12 characters are cut, e.g. a 20-character title shows only
				// its first 12.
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
				// Hidden here too, so the panel does not stay over the offline page.
				loading.setVisibility(View.INVISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				open(view, url);
				// Returning true tells the WebView this client handled the URL; open then decides
				// whether to load it here or hand it to another app.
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

	/** A link tapped in the page: phone, map and QQ links go to their apps, others open here. */
	protected void open(WebView view, String url) {
		if (url.startsWith("tel:") || url.startsWith("baidumap:") || url.startsWith("mqqwpa:")) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			view.loadUrl(url);
		}
	}
}
