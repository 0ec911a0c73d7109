// Plain stand-in for the ZBar scanner screen (com.zbar.lib.CaptureActivity, 扫一扫): there is no
// camera here, so it shows a plain text saying the scanner isn't available, scans nothing and, when
// its back is pressed, finishes with RESULT_CANCELED. sourcefrom is where the caller says the scan
// is for ("regist" from the choose screen, "" from the mine tab).
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	/** 扫码的用途，由调用者设置 */
	public static String sourcefrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("扫码功能不可用：没有摄像头");
		text.setGravity(Gravity.CENTER);
		text.setPadding(32, 32, 32, 32);
		setContentView(text);
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
