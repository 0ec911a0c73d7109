/*
 * Wallet hub that shows the current balance and opens three wallet sub-screens. Every start
 * requests the wallet info again, so returning from a sub-screen refreshes the balance. The reply
 * arrives in handleStateMessage as a WealthInfoResult, and click handling either starts one of the
 * sub-activities or closes this screen.
 */
package com.lanrerix.client.ui.wealth.wallet;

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

/**
 * 我的钱包
 */
public class WalletMyActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;

	private TextView tv_money;
	@Override
	public void onStart() {
		super.onStart();
		//我的钱包
		mNewPlatFormLogic.requestMyWallet();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_mywallet);
		initViews();
	}

	private void initViews(){
		final TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText( getString( R.string.mywallet) );

		final View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_money = (TextView) findViewById(R.id.tv_money);

		findViewById(R.id.rl_mywallet_get_reward).setOnClickListener(this);
		findViewById(R.id.rl_mywallet_record_bag).setOnClickListener(this);
		findViewById(R.id.rl_mywallet_record_change).setOnClickListener(this);
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_MYWALLET_SUCCESS:/*我的钱包*/
			WealthInfoResult result = (WealthInfoResult) message.obj;
			// Code 1 means success and the money text is shown as is; any other code shows the
			// server's message and keeps the old balance.
			if(result.code == 1){
				tv_money.setText(result.money);
			}else{
				showToast(result.msg);
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Supplies the logic object that onStart uses for the wallet request.
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_mywallet_get_reward://领取拉币

			// Each row starts its screen with a plain Intent that carries no extras.
			startActivity(new Intent(this, WalletGetRewardActivity.class));
			break;
		case R.id.rl_mywallet_record_bag://拉币收益

			startActivity(new Intent(this, WalletRecordActivity.class));
			break;
		case R.id.rl_mywallet_record_change://领取记录

			startActivity(new Intent(this, WalletRecordChangeActivity.class));
			break;

		default:
			break;
		}
	}

}
