/*
 * Final sign-up step that reads the phone and code passed as extras, takes a password plus
 * confirmation, and registers the account. After local checks it calls register with an empty
 * phonecode and referrer and type "1". On code 1 it stores the token, phone and password in
 * PlatformConfig and opens MainActivity; any other code only shows the server message.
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
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

public class RegisterPSWActivity extends BaseActivity implements
		View.OnClickListener {
	private ClearEditText user_register_psw;
	private ClearEditText user_register_confirmpsw;
	private Button user_register_submit;
	private String code;
	private String phone;
	private String psw;
	private String confirmpsw;
	private Dialog progressDialog;// 进度条
	private IUserLogic mUserLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registerpsw);

		initViews();
	}

	private void initViews() {
		View userBack = findViewById(R.id.left_ll);

		userBack.setVisibility(View.VISIBLE);
		userBack.setOnClickListener(this);

		TextView center = (TextView) findViewById(R.id.center);
		center.setText("密码设置");
		center.setVisibility(View.VISIBLE);

		// The extras are read here rather than in onCreate. The register call below depends on
		// them being set by the previous screen.
		code = getIntent().getStringExtra("code");
		phone = getIntent().getStringExtra("phone");

		user_register_psw = (ClearEditText) findViewById(R.id.user_register_psw);
		user_register_confirmpsw = (ClearEditText) findViewById(R.id.user_register_confirmpsw);
		user_register_submit = (Button) findViewById(R.id.user_register_submit);
		user_register_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_ll:
			finish();
			break;
		case R.id.user_register_submit:
			// Both inputs are trimmed, so surrounding spaces are dropped before they are compared
			// and sent.
			psw = user_register_psw.getText().toString().trim();
			confirmpsw = user_register_confirmpsw.getText().toString().trim();
			if (ispsw(psw, confirmpsw)) {
				//注册
				progressDialog = showProgressDialog(R.string.dlg_wating);
				progressDialog.show();
				// The empty fourth and fifth arguments mean no SMS phonecode and no referrer,
				// unlike the one-page registration screen.
				mUserLogic.register(phone, psw, code,  "", "","1");
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory
				.getLogicByClass(IUserLogic.class);

	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case UserMessage.REGISTER_SUCCESS:// 注册结果
			dismissDialog(progressDialog);
			UserAuthResult uar = (UserAuthResult) message.obj;
			// Only code 1 stores the session. The dialog is dismissed for every REGISTER_SUCCESS
			// reply.
			if (uar.code == 1) {
				PlatformConfig.setValue("token", uar.token);
				PlatformConfig.setValue("user_phoneno", phone);
				PlatformConfig.setValue("user_password", psw);
				Intent it = new Intent(this, MainActivity.class);
				startActivity(it);
				finish();
			} else {
				showToast(uar.msg);
			}
			break;
		default:
			break;
		}
	}

	// 检查两次输入的密码
	private boolean ispsw(String psw, String confirmpsw) {
		// Checks run in order, each with its own toast: empty password, empty confirmation, then a
		// mismatch.
		if (StringUtil.isEmpty(psw)) {
			showToast("密码不能为空");
			return false;
		} else if (StringUtil.isEmpty(confirmpsw)) {
			showToast("请输入确认密码");
			return false;
		} else if (!psw.equals(confirmpsw)) {
			showToast("两次输入密码不一致");
			return false;
		} else {
			return true;
		}

	}
}
