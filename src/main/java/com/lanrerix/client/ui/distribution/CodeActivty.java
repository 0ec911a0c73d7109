/*
 * Loads the static shopurl into a WebView with JavaScript enabled, or shows a toast when it is
 * empty.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 二维码页：显示shopurl（推荐链接或订单消费码）的页面，启动前设置shopurl
 */
public class CodeActivty extends BaseActivity implements View.OnClickListener {

	/**
	 * Must be set before this screen starts. Being static, it keeps its last value for later
	 * launches until the caller changes it.
	 */
	public static String shopurl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.codeactivity);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("二维码");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		WebView wv_code = (WebView) findViewById(R.id.wv_code);
		wv_code.getSettings().setJavaScriptEnabled(true);
		// Setting a plain WebViewClient keeps links and redirects loading inside this WebView.
		wv_code.setWebViewClient(new WebViewClient());
		if (StringUtil.isEmpty(shopurl)) {
			showToast("暂无二维码");
		} else {
			wv_code.loadUrl(shopurl);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_ll) {
			finish();
		}
	}
}
