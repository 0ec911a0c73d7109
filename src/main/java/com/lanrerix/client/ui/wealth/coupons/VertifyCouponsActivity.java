/*
 * Shows the coupon verification menu and routes taps from it. onCreate inflates the layout, and
 * initViews shows the title and back control and registers this activity as the click listener for
 * three option rows. onClick then closes the screen for the back control and opens CaptureActivity
 * for the scan row.
 */
package com.lanrerix.client.ui.wealth.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.zbar.lib.CaptureActivity;

public class VertifyCouponsActivity extends BaseActivity implements View.OnClickListener {
	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_money;

	@Override
	public void onStart() {
		super.onStart();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_vertifycoupons);
		initViews();
	}
	
	/**
	 * The title text comes from R.string.verfitycoupons, and every view registered here is handled
	 * by onClick below, which picks its action by view id.
	 */
	private void initViews(){
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.verfitycoupons));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		findViewById(R.id.rl_coupon_scan).setOnClickListener(this);
		findViewById(R.id.rl_coupon_codevertify).setOnClickListener(this);
		findViewById(R.id.rl_coupon_record).setOnClickListener(this);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		// The scan row starts CaptureActivity on top of this screen, so leaving that screen
		// returns here, while back calls finish to leave this screen.
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_coupon_scan:
			startActivity(new Intent(this, CaptureActivity.class));
			break;
		}
	}
}
