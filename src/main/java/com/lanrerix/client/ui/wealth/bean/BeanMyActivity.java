/*
 * Bean wallet home screen: each onStart asks the platform logic for the bean balance, and the
 * success reply puts the returned money text into tv_money or shows the server message. Three rows
 * open the reward claim, earnings record and change record screens, and the back view closes this
 * one.
 */
package com.lanrerix.client.ui.wealth.bean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class BeanMyActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_money;


	private INewPlatFormLogic mNewPlatFormLogic;

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back from a claim or a record screen shows the balance as
		// fetched again.
		mNewPlatFormLogic.requestMyWallet_bean();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_mybean);
		
		initViews();
	}
	
	private void initViews() {
		TextView tvTitle = (TextView) findViewById(R.id.center);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(getString(R.string.mybean));
		View butteback =  findViewById(R.id.left_ll);
		butteback.setVisibility(View.VISIBLE);
		butteback.setOnClickListener(this);
		
		tv_money = (TextView) findViewById(R.id.tv_money);
		
		findViewById(R.id.rl_mywallet_get_reward).setOnClickListener(this); 
		findViewById(R.id.rl_mywallet_record_bag).setOnClickListener(this);
		findViewById(R.id.rl_mywallet_record_change).setOnClickListener(this);
		
	}
	
	/**
	 * 处理回调消息
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_MYWALLET_SUCCESS:
			WealthInfoResult result = (WealthInfoResult) message.obj;
			// Only code 1 counts as success; the money text is shown exactly as the server sent
			// it.
			if (result.code==1) {
				tv_money.setText(result.money);
			}else
				showToast(result.msg);
			break;

		default:
			break;
		}
	}

	/**
	 * onStart dereferences the field set here, so this lookup has to have run before the first
	 * start.
	 */
	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View view) {
		// Each row starts its screen with a plain Intent and no extras; the target screens request
		// their own data when they start.
		Intent intent;
		switch (view.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_mywallet_get_reward:
			intent=new Intent(BeanMyActivity.this, BeanGetRewardActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mywallet_record_bag: //收益记录
			intent=new Intent(BeanMyActivity.this, BeanRecordActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_mywallet_record_change:
			intent=new Intent(BeanMyActivity.this, BeanRecordChangeActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}


}
