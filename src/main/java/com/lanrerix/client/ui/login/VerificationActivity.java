/*
 * Takes the verification code the user typed and completes registration with it. init reads
 * account, password and phone from the launching Intent. A tap on the button sends phone, password
 * and code to IUserLogic.register, and the REGISTER_SUCCESS message brings the outcome back to
 * handleStateMessage. On a result code of 1, the token, phone and password are saved in
 * PlatformConfig and MainActivity replaces this screen.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 验证码输入界面
 */
public class VerificationActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText verification_et;
	private Button verification_btn;
	private String account, password, phone;
	private Dialog progressDialog;
	private IUserLogic mUserLogic;

	private void init() {
		setContentView(R.layout.verification_ui);

		verification_et = (EditText) findViewById(R.id.verification_et);
		verification_btn = (Button) findViewById(R.id.verification_btn);
		verification_btn.setOnClickListener(this);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.verification_code_hint1);
		center.setVisibility(View.VISIBLE);

		// Any extra not supplied comes back from getStringExtra as null and is passed on as it is.
		account = getIntent().getStringExtra("account");
		password = getIntent().getStringExtra("password");
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case UserMessage.REGISTER_SUCCESS:
			dismissDialog(progressDialog);
			UserAuthResult uar1 = (UserAuthResult) msg.obj;
			// The server's msg is toasted after this block whether or not registration succeeded.
			if (uar1.code == 1) {
				PlatformConfig.setValue("token", uar1.token);
				PlatformConfig.setValue("user_phoneno", phone);
				PlatformConfig.setValue("user_password", password);
				Intent intent =new Intent(this,MainActivity.class);
				startActivity(intent);
				// finish removes this screen, so Back from MainActivity does not return to code
				// entry.
				finish();
				
			}
			showToast(uar1.msg);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	/**
	 * 验证手机号
	 */
	private void verificationPhone(String account, String password, String phone,
			String validatecode) {
		mUserLogic.validate(account, password, phone, validatecode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verification_btn:
			String verification_code = verification_et.getText().toString()
					.trim();
			// The code is trimmed first, so input that is only whitespace counts as empty and just
			// shows the hint.
			if (StringUtil.isNullOrEmpty(verification_code)) {
				showToast(R.string.verification_code_hint);
				return;
			}
			// The result comes back later as REGISTER_SUCCESS in handleStateMessage.
			mUserLogic.register(phone,password,verification_code,"","","1");
			
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}
}
