/*
 * Native login screen for the web shell. The login button checks the trimmed phone and password
 * and passes them to IUserLogic.login, and the result arrives later in handleStateMessage. With
 * code 1, the returned ids and token are saved to the "user" preferences and MainActivity replaces
 * this screen. The register and forgot-password buttons open MywebActivity with their dotype
 * instead.
 */
package com.fenlerio.bzb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * web 壳的登录/注册：登录成功后把登录信息存入 SharedPreferences "user"，各网页界面从中读取；
 * 注册和找回密码在网页中完成
 */
public class LoginRegActivity extends BaseActivity implements View.OnClickListener {
	private IUserLogic mUserLogic;
	private EditText phoneEt, passwordEt;
	/**
	 * Kept in fields because the phone typed at click time is saved as both user_name and
	 * user_phone only when the login result arrives.
	 */
	private String phone, psw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginreg);
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("登录");
		phoneEt = (EditText) findViewById(R.id.login_phone);
		passwordEt = (EditText) findViewById(R.id.login_password);
		Button login = (Button) findViewById(R.id.login_btn);
		login.setOnClickListener(this);
		findViewById(R.id.reg_btn).setOnClickListener(this);
		findViewById(R.id.forget_btn).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Called from BaseActivity.onCreate, which runs before setContentView here, so mUserLogic
		// is ready before any button can be clicked.
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btn:
				phone = phoneEt.getText().toString().trim();
				psw = passwordEt.getText().toString().trim();
				// Both checks use trimmed text, so input of only spaces counts as empty and no
				// request is sent.
				if (TextUtils.isEmpty(phone)) {
					showToast("请输入手机号");
				} else if (TextUtils.isEmpty(psw)) {
					showToast("请输入密码");
				} else {
					mUserLogic.login(phone, psw);
				}
				break;
			case R.id.reg_btn:
				openWeb("10");
				break;
			case R.id.forget_btn:
				openWeb("2");
				break;
		}
	}

	// 注册（10）、找回密码（2）的网页
	private void openWeb(String dotype) {
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("dotype", dotype);
		it.putExtras(bundle);
		it.setClass(this, MywebActivity.class);
		startActivity(it);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
			// 登录返回
			case UserMessage.LOAD_LOGIN_SUCCESS:
				UserAuthResult result = (UserAuthResult) message.obj;
				// code 1 is the only success value handled here; any other code shows the server's
				// msg as a toast.
				if (result.code == 1) {
					SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
					editor.putString("user_id", result.id);
					editor.putString("token", result.token);
					editor.putString("cs_id", result.consumer_id);
					editor.putString("cp_id", result.company_id);
					editor.putString("mn_id", result.manager_id);
					editor.putString("user_name", phone);
					editor.putString("user_phone", phone);
					// commit writes synchronously, so the values are stored before MainActivity is
					// started.
					editor.commit();
					startActivity(new Intent(this, MainActivity.class));
					finish();
				} else {
					showToast(result.msg);
				}
				break;
			case UserMessage.LOAD_LOGIN_ERROR:
				showToast("登录失败，请检查网络");
				break;
		}
	}
}
