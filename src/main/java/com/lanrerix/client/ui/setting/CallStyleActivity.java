/*
 * Lets the user pick one of four call modes and stores the choice in PlatformConfig. On start,
 * settingCallStyle reads the stored keys and gives the matching ImageButton the agree background
 * and the other three the unagree one. Each row click clears all four marks, marks its own button,
 * writes flag_call_direct_or_back and ismanual_call, and sets a result code for the calling
 * activity. The activity stays open after a choice; only the back row finishes it.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;

public class CallStyleActivity extends BaseActivity implements OnClickListener {

	private LinearLayout callback_ll, live_ll, manual_ll, intelligence_ll;
	private ImageButton callback_style, live_style, manual_style, intelligence_style;
	private LinearLayout left_ll;
	private TextView center_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_styles);
		initView();
		settingCallStyle();
	}

	private void settingCallStyle() {
		// ismanual_call takes priority: when it is true, manual mode is shown whatever the flag
		// holds.
		if (!PlatformConfig.getBoolean("ismanual_call")) {

			// Flag values map to rows as 4 manual, 1 callback, 2 live and 3 intelligence, the same
			// values onClick writes; any other value leaves all four buttons with their layout
			// backgrounds.
			if (PlatformConfig.getInt("flag_call_direct_or_back") == 4) {
				settingManualCall();
			} else if (PlatformConfig.getInt("flag_call_direct_or_back") == 1) {
				settingCallBack();
			} else if (PlatformConfig.getInt("flag_call_direct_or_back") == 2) {
				settingCall();
			} else if (PlatformConfig.getInt("flag_call_direct_or_back") == 3) {
				settingIntelligenceCall();
			}

		} else {
			settingManualCall();
		}
	}

	private void initView() {
		callback_style = (ImageButton) findViewById(R.id.callback_style);
		intelligence_style = (ImageButton) findViewById(R.id.intelligence_style);
		live_style = (ImageButton) findViewById(R.id.live_style);
		manual_style = (ImageButton) findViewById(R.id.manual_style);

		callback_ll = (LinearLayout) findViewById(R.id.callback_ll);
		live_ll = (LinearLayout) findViewById(R.id.live_ll);
		intelligence_ll = (LinearLayout) findViewById(R.id.intelligence_ll);
		manual_ll = (LinearLayout) findViewById(R.id.manual_ll);

		callback_ll.setOnClickListener(this);
		live_ll.setOnClickListener(this);
		intelligence_ll.setOnClickListener(this);
		manual_ll.setOnClickListener(this);

		left_ll = (LinearLayout) findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		center_title = (TextView) findViewById(R.id.center);

		center_title.setText("拨打方式");
		center_title.setVisibility(View.VISIBLE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_ll:
			finish();
			break;
		// Manual is the only choice that sets ismanual_call to true and each other choice sets it
		// false, so after a click here the two keys agree.
		case R.id.manual_ll:
			clearOption();
			manual_style.setBackgroundResource(R.drawable.agree);
			PlatformConfig.setValue("flag_call_direct_or_back", 4);
			PlatformConfig.setValue("ismanual_call", true);
			// Result codes are 1100 plus the flag value: callback 1101, live 1102, intelligence
			// 1103, manual 1104; for example live writes flag 2 and result 1102.
			setResult(1104);
			break;
		case R.id.live_ll:
			clearOption();
			live_style.setBackgroundResource(R.drawable.agree);
			PlatformConfig.setValue("flag_call_direct_or_back", 2);
			PlatformConfig.setValue("ismanual_call", false);
			setResult(1102);
			break;
		case R.id.callback_ll:
			clearOption();
			callback_style.setBackgroundResource(R.drawable.agree);
			PlatformConfig.setValue("flag_call_direct_or_back", 1);
			PlatformConfig.setValue("ismanual_call", false);
			setResult(1101);
			break;
		case R.id.intelligence_ll:
			clearOption();
			intelligence_style.setBackgroundResource(R.drawable.agree);
			PlatformConfig.setValue("flag_call_direct_or_back", 3);
			PlatformConfig.setValue("ismanual_call", false);
			setResult(1103);
			break;
		}
	}

	/**
	 * Resets all four buttons so that, once the caller marks one as agree, exactly one is marked.
	 */
	private void clearOption() {
		callback_style.setBackgroundResource(R.drawable.unagree);
		intelligence_style.setBackgroundResource(R.drawable.unagree);
		live_style.setBackgroundResource(R.drawable.unagree);
		manual_style.setBackgroundResource(R.drawable.unagree);
	}

	/**
	 * Sets all four backgrounds directly, so it needs no clearOption first; the three methods
	 * below follow the same pattern for their own button.
	 */
	public void settingManualCall() {
		manual_style.setBackgroundResource(R.drawable.agree);
		callback_style.setBackgroundResource(R.drawable.unagree);
		intelligence_style.setBackgroundResource(R.drawable.unagree);
		live_style.setBackgroundResource(R.drawable.unagree);
	}

	private void settingCallBack() {
		manual_style.setBackgroundResource(R.drawable.unagree);
		callback_style.setBackgroundResource(R.drawable.agree);
		intelligence_style.setBackgroundResource(R.drawable.unagree);
		live_style.setBackgroundResource(R.drawable.unagree);
	}

	private void settingCall() {
		manual_style.setBackgroundResource(R.drawable.unagree);
		callback_style.setBackgroundResource(R.drawable.unagree);
		live_style.setBackgroundResource(R.drawable.agree);
		intelligence_style.setBackgroundResource(R.drawable.unagree);
	}

	private void settingIntelligenceCall() {
		manual_style.setBackgroundResource(R.drawable.unagree);
		callback_style.setBackgroundResource(R.drawable.unagree);
		live_style.setBackgroundResource(R.drawable.unagree);
		intelligence_style.setBackgroundResource(R.drawable.agree);
	}
}
