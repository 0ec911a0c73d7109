// Plain stand-in for the ZBar scanner screen (com.zbar.lib.CaptureActivity, 扫一扫): there is no
// camera here, so the user types what the camera would read into a field (android.R.id.edit) and
// its button (android.R.id.button1) hands it on as the callers read a scan: the web shell's
// MipcaActivityCapture finishes with RESULT_OK and the text as "result"; sourcefrom "regist" (the
// choose screen's 扫码注册) opens registration with the text as the referrer
// (RegisterActivity.cp_user_id); otherwise (the mine tab) it finishes with result code 1 and the
// text as "tjren". Back finishes with RESULT_CANCELED.
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.ui.login.RegisterActivity;

public class CaptureActivity extends Activity {

	/** 扫码的用途，由调用者设置 */
	public static String sourcefrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(32, 32, 32, 32);
		TextView text = new TextView(this);
		text.setText("没有摄像头：请输入二维码的内容");
		final EditText field = new EditText(this);
		field.setId(android.R.id.edit);
		Button button = new Button(this);
		button.setId(android.R.id.button1);
		button.setText("确定");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scanned(field.getText().toString().trim());
			}
		});
		layout.addView(text);
		layout.addView(field);
		layout.addView(button);
		setContentView(layout);
		setResult(RESULT_CANCELED);
	}

	/** Hands the scanned text on as the caller reads it. */
	private void scanned(String code) {
		if (getClass() != CaptureActivity.class) {
			setResult(RESULT_OK, new Intent().putExtra("result", code));
		} else if ("regist".equals(sourcefrom)) {
			RegisterActivity.cp_user_id = code;
			startActivity(new Intent(this, RegisterActivity.class));
		} else {
			setResult(1, new Intent().putExtra("tjren", code));
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
