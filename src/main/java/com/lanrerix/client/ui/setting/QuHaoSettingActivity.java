/*
 * Edits the value stored under "quhao" in PlatformConfig. onCreate loads that value into the input
 * field. Tapping the right-hand save button writes the field's current text back and shows a
 * confirmation toast, while the back button leaves without saving.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.platform.config.PlatformConfig;

public class QuHaoSettingActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText quhao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quhao);

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(getString(R.string.setting_quhao));
		center.setVisibility(View.VISIBLE);
		
		View right = findViewById(R.id.right_ll);
		right.setVisibility(View.VISIBLE);
		TextView right_tv = (TextView) findViewById(R.id.right);
		right_tv.setText(getString(R.string.save));
		
		quhao = (ClearEditText) findViewById(R.id.user_login_phone);
		quhao.setText(PlatformConfig.getString("quhao"));
		
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.right_ll:
			// Saves whatever text is present, including an empty string, with no check. The screen
			// stays open after saving.
			PlatformConfig.setValue("quhao", quhao.getText().toString());
			showToast(R.string.quhao_save);
			break;
		}
	}

}
