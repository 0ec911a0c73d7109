/*
 * A form that moves a balance into the wallet. It shows the label and amount from static fields
 * set by the launching screen, checks that the amount and password are not empty, and sends both
 * with the static type through requestButieIntoWallet. A reply with code 1 shows its message and
 * closes the screen; any other code shows the message and keeps the form open.
 */
package com.lanrerix.client.ui.wealth.butie;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class ButieToWalletActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;
	private EditText et_into_money,et_psw;
	private TextView tv_account_desc,tv_account_money;
	/**
	 * Written by ButieActivity before it launches this screen and read once in initViews, so later
	 * writes do not change a screen that is already open. type has no default and stays null until
	 * a tab is selected.
	 */
	public static String account_money_desc = "余额:";
	public static String account_money = "0.00";
	public static String type;
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_butie_towallet);
		initViews();
	}
	
	private void initViews(){
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.intowallet));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		tv_account_desc = (TextView) findViewById(R.id.tv_account_desc);
		tv_account_money = (TextView) findViewById(R.id.tv_account_money);
		tv_account_desc.setText(account_money_desc);
		tv_account_money.setText(account_money);
		et_into_money = (EditText) findViewById(R.id.et_into_money);
		et_psw = (EditText) findViewById(R.id.et_psw);
		
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// result of requestButieIntoWallet()
		case BMBMessage.REQUEST_BUTIEINTOWALLET_SUCCESS:
			WealthInfoResult result = (WealthInfoResult) message.obj;
			// Both branches show result.msg, but only code 1 closes the screen, so after a failure
			// the inputs stay for a retry.
			if(result.code == 1){
				showToast(result.msg);
				finish();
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
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_confirm:
			// Only emptiness after trimming is checked here; for example " 12.5 " is sent as
			// "12.5", and the amount's format is not checked before the request.
			if(et_into_money.getText().toString().trim().equals("")){
				showToast("请输入金额");
			}else if(et_psw.getText().toString().trim().equals("")){
				showToast("请输入密码");
			}else{
				mNewPlatFormLogic.requestButieIntoWallet(et_into_money.getText().toString().trim(),et_psw.getText().toString().trim(),type);
			}
			break;
		default:
			break;
		}
	}
	
	
}
