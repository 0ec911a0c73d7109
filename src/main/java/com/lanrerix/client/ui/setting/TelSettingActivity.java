/*
 * Three call options shown as checkboxes, each bound to a boolean key in PlatformConfig. The boxes
 * are loaded from the stored values in onCreate. Every click writes that box's new state straight
 * back, so there is no save button and leaving the screen keeps the last state.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;

/**
 * 通话设置：自动接听回拨、拨号按键音、隐藏本机号码，勾选即保存
 */
public class TelSettingActivity extends BaseActivity implements View.OnClickListener {

	private CheckBox auto_answer_calls, tel_dial, tel_hide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_telsetting);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("通话设置");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		auto_answer_calls = (CheckBox) findViewById(R.id.auto_answer_calls);
		tel_dial = (CheckBox) findViewById(R.id.tel_dial);
		tel_hide = (CheckBox) findViewById(R.id.tel_hide);
		// The stored state is applied before the listeners are attached. setChecked does not fire
		// OnClickListener anyway, so loading writes nothing back.
		auto_answer_calls.setChecked(PlatformConfig.getBoolean("flag_auto_answer"));
		tel_dial.setChecked(PlatformConfig.getBoolean("flag_dial_tone"));
		tel_hide.setChecked(PlatformConfig.getBoolean("flag_hide_call_number"));
		auto_answer_calls.setOnClickListener(this);
		tel_dial.setOnClickListener(this);
		tel_hide.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.auto_answer_calls:
			// The CheckBox has already toggled by the time onClick runs, so isChecked returns the
			// new value to save.
			PlatformConfig.setValue("flag_auto_answer", auto_answer_calls.isChecked());
			break;
		case R.id.tel_dial:
			PlatformConfig.setValue("flag_dial_tone", tel_dial.isChecked());
			break;
		case R.id.tel_hide:
			PlatformConfig.setValue("flag_hide_call_number", tel_hide.isChecked());
			break;
		}
	}
}
