/*
 * A WebView that every constructor configures with JavaScript on, no vertical scrollbar and a
 * default WebViewClient.
 */
package com.lanrerix.client.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 放在ScrollView中显示商品/商家介绍的WebView：高度随网页内容（wrap_content），由外层ScrollView滚动；
 * 网页内的跳转留在本控件中打开。
 */
public class ScrollWebView extends WebView {

	public ScrollWebView(Context context) {
		super(context);
		init();
	}

	public ScrollWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ScrollWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		setVerticalScrollBarEnabled(false);
		// Setting any WebViewClient keeps link navigation inside this view instead of handing it
		// to another app.
		setWebViewClient(new WebViewClient());
	}
}
