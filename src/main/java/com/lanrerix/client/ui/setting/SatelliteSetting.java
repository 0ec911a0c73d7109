/*
 * Shows whether a satellite phone number is stored locally. It lets the user store the account's
 * phone number as that number after confirming in a dialog. The confirm callback only writes
 * "satellite_phone" in PlatformConfig, redraws the state text, shows a toast and closes the
 * dialog.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.dialog.RegisterSatelliteDialog;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 卫星电话设置：以本机号码注册卫星电话，注册的号码记在satellite_phone
 */
public class SatelliteSetting extends BaseActivity implements View.OnClickListener {

	private TextView tv_satellite_state;
	private RegisterSatelliteDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_satellitesetting);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("卫星电话");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_satellite_state = (TextView) findViewById(R.id.tv_satellite_state);
		findViewById(R.id.tv_satellitezhuce).setOnClickListener(this);
		showState();
	}

	/**
	 * A missing or empty value shows the unregistered label; otherwise the stored number follows
	 * the registered label.
	 */
	private void showState() {
		String phone = PlatformConfig.getString("satellite_phone");
		tv_satellite_state.setText(StringUtil.isNullOrEmpty(phone) ? "未注册" : "已注册：" + phone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_satellitezhuce:
			// Declared final so the anonymous callback saves the same number that the dialog
			// displays.
			final String phone = PlatformConfig.getString("user_phoneno");
			// A new dialog is created on each click. The field holds the latest one so that onSure
			// can dismiss it.
			dialog = new RegisterSatelliteDialog(this);
			dialog.setContent("确认用以下号码注册卫星电话");
			dialog.setPhone(phone);
			dialog.setCallback(new RegisterSatelliteDialog.SatelliteCallback() {
				@Override
				public void onSure() {
					PlatformConfig.setValue("satellite_phone", phone);
					showState();
					showToast("注册成功");
					dialog.dismiss();
				}

				@Override
				public void dismiss() {
				}
			});
			dialog.show();
			break;
		}
	}
}
