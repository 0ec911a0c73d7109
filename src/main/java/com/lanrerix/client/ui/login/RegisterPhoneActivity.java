/*
 * Collects a phone number for registration and chooses the next screen from a verification flag
 * the server sends. onCreate asks for that flag at once, and handleStateMessage stores it in
 * is_verify and in PlatformConfig under "code". When Next is tapped with a valid mobile number, a
 * flag of "0" goes straight to RegisterPSWActivity. A flag of "1" shows a progress dialog and asks
 * IUserLogic to send a code, and a successful reply opens RegisterCodeActivity. The phone reaches
 * either screen as the "phone" extra.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.user.data.CodeItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * Desc 注册手机号输入
 */
public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {


	private Dialog progressDialog;
	private INewPlatFormLogic mNewPlatFormLogic;
	private IUserLogic mUserLogic;
	private Button user_register_next1;
	private ClearEditText user_register_phone;
	/**
	 * Holds "0" or "1" from the flag reply. It stays null until that reply arrives, and while it
	 * is null, or holds any other value, tapping Next does nothing after the phone check.
	 */
	private String is_verify;
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerphone);
		// mNewPlatFormLogic must already be set here, so initLogics has to have run inside
		// super.onCreate.
		mNewPlatFormLogic.requestCode();
		initViews();
	}

	private void initViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("手机号");
		center.setVisibility(View.VISIBLE);
		user_register_phone=(ClearEditText) findViewById(R.id.user_register_phone);
		user_register_next1 = (Button) findViewById(R.id.user_register_next1);
		user_register_next1.setOnClickListener(this);
	}

	/**
	 * Returns false and shows the illegal-phone toast when PhoneUtil rejects the text, so the
	 * caller stops there.
	 */
	private boolean isPhone(String phone2) {
		boolean flag = true;
		if(!PhoneUtil .isMobileNumber(phone2)){
			flag = false;
			showToast(R.string.phone_illegal);
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_register_next1:
			phone = user_register_phone.getEditableText().toString();
			if(isPhone(phone)){
				if("0".equals(is_verify)){
					Intent intent2=new Intent(getApplication(), RegisterPSWActivity.class);
					intent2.putExtra("phone", phone);
					startActivity(intent2);
				}else if("1".equals(is_verify)){
					progressDialog = showProgressDialog(R.string.dlg_wating);
					progressDialog.show();
					// Only this branch opens progressDialog; the REQUEST_PHONECODE_SUCCESS case
					// closes it when the reply comes back.
					mUserLogic.code(phone, "");
				}
			}
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		UserAuthResult uar;
		switch (msg.what) {
		case HomeMessage.REQUEST_CODE_SUCCESS:// 判断验证码
			uar = (UserAuthResult) msg.obj;
			PlatformConfig.setValue("code", uar.is_verify);
			is_verify = uar.is_verify;
			break;
		case HomeMessage.REQUEST_PHONECODE_SUCCESS:
			dismissDialog(progressDialog);
			CodeItem codeItem = (CodeItem) msg.obj;
			// A code of 1 means the code was sent and the phone is read again from the field; any
			// other code shows the server's msg and stays on this screen.
			if(codeItem.code==1){
				Intent intent = new Intent(getApplication(),RegisterCodeActivity.class);
				intent.putExtra("phone", user_register_phone.getEditableText().toString());
				startActivity(intent);
			}else{
				showToast(codeItem.msg);
			}
			break;
		default:
			break;
		}
		
	}
	
}
