/*
 * Lets the user enter a server address by hand and saves it to PlatformConfig. When custom_ip is
 * already set the field is prefilled from custom_96; pressing OK stores the text under both "96"
 * and "custom_96", sets custom_ip to true, returns the text to the caller in the "ip" extra with
 * result code 1, and closes the screen.
 */
package com.lanrerix.client.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;

public class CustomIpActivity extends BaseActivity implements OnClickListener {
	private Button xujie_ip_cz_back01;
	private EditText et_id;
	private Button bnt_ok;
	private TextView mTitleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customip);
		initViews();
	}

	private void initViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.center);
		titleView.setText("自定义ip");
		titleView.setVisibility(View.VISIBLE);
		et_id = (EditText) findViewById(R.id.et_ip);
		bnt_ok = (Button) findViewById(R.id.btn_ipok);
		bnt_ok.setOnClickListener(this);
		if (PlatformConfig.getBoolean("custom_ip")) {
			et_id.setText(PlatformConfig.getString("custom_96"));
		}
	}

	// 自定义ip地址
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ipok:
			// The text is saved as typed; an empty field is stored as an empty string.
			String strIP = et_id.getText().toString();
			PlatformConfig.setValue("96", strIP);
			PlatformConfig.setValue("custom_ip", true);
			PlatformConfig.setValue("custom_96", strIP);
			Bundle myBundle;
			Intent myIntent;
			myBundle = new Bundle();
			myBundle.putString("ip", strIP);
			myIntent = new Intent();
			myIntent.putExtras(myBundle);
			// setResult has to come before finish for the result to reach the caller.
			this.setResult(1, myIntent);
			finish();
			Toast.makeText(CustomIpActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
			break;
		// Back finishes without setResult, so the caller gets the default canceled result and no
		// stored value changes.
		case R.id.left_ll:
			finish();
			break;
		}

	}

}
