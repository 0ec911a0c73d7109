/*
 * Standalone login screen with a title-bar back button and a link to FindPswActivity.
 * checkSubmitLogin reads and validates the phone and password, checks the network, shows a
 * progress dialog and calls mUserLogic.login. The reply comes back through handleStateMessage,
 * which dismisses the dialog. On code 1 it stores the account fields and credentials in
 * PlatformConfig and moves to MainActivity; otherwise it maps the error code to a toast.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.NetworkUtil;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

//登录界面
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Obtained in initLogics and used by checkSubmitLogin. Login replies return as messages, not
	 * as return values.
	 */
	private IUserLogic mUserLogic;

	/**
	 * Assigned only when a request is actually sent, and dismissed by every login-result branch.
	 */
	private Dialog progressDialog;

	private EditText et_phone;
	private EditText et_psw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.login);
		center.setVisibility(View.VISIBLE);
		findViewById(R.id.user_login_btn).setOnClickListener(this);
		findViewById(R.id.user_forget_passsword).setOnClickListener(this);

		et_phone = (EditText) findViewById(R.id.user_login_phone);
		et_psw = (EditText) findViewById(R.id.user_login_pwd);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 登录
		case R.id.user_login_btn:
			checkSubmitLogin();
			break;
		// 忘记密码
		case R.id.user_forget_passsword:
			startActivity(new Intent(LoginActivity.this, FindPswActivity.class));
			break;
		// The title-bar back area just finishes this screen.
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		UserAuthResult result;
		switch (message.what) {
		case UserMessage.LOGIN_SUCCESS_FRIST:
			dismissDialog(progressDialog);
			showToast(R.string.login_not_reg);
			break;
		case UserMessage.LOAD_LOGIN_SUCCESS:

			dismissDialog(progressDialog);
			result = (UserAuthResult) message.obj;
			// Any code other than 1 shows the msg text from the result.
			if (result.code == 1) {
				// 验证通过 跳转首页
				PlatformConfig.setValue("userid", result.id);
				// Besides the fields ChooseActivity saves, this path also stores member_id. The
				// phone and password written here are the values captured at submit time, and
				// LogoActivity checks them to route straight to MainActivity on the next start.
				PlatformConfig.setValue("tuijianid", result.id);
				PlatformConfig.setValue("token", result.token);
				PlatformConfig.setValue("user_phoneno", phone);
				PlatformConfig.setValue("user_password", psw);
				PlatformConfig.setValue("consumer_id", result.consumer_id);
				PlatformConfig.setValue("company_id", result.company_id);
				PlatformConfig.setValue("manager_id", result.manager_id);
				PlatformConfig.setValue("member_id", result.member_id);
				PlatformConfig.setValue("avatar", result.avatar);
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				// Finishing keeps back navigation from MainActivity from landing on the login
				// form.
				finish();
			} else {
				showToast(result.msg);
			}

			break;
		case UserMessage.LOAD_LOGIN_ERROR:

			dismissDialog(progressDialog);
			// Code -1 means wrong password and -3 means not registered. -2, other codes and a null
			// result object all show the generic error.
			if (message.obj != null) {
				UserAuthResult rt = (UserAuthResult) message.obj;
				if (rt.code == -1) {
					showToast(R.string.login_pswerror);
				} else if (rt.code == -2) {
					showToast(R.string.login_error);
				} else if (rt.code == -3) {
					showToast(R.string.login_not_reg);
				} else {
					showToast(R.string.login_error);
				}

			} else {
				showToast(R.string.login_error);
			}

			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	/**
	 * Set in checkSubmitLogin and read in handleStateMessage after a successful reply.
	 */
	String phone;
	String psw;

	/**
	 * Stops at the first failing check, so only one toast appears. The phone format is tested
	 * before the password is checked for emptiness.
	 */
	private boolean checkUser4Pwd(String phone, String psw) {
		if (!PhoneUtil.isMobileNumber(phone)) {
			showToast(R.string.phone_illegal);
			return false;
		}
		if (StringUtil.isNullOrEmpty(psw)) {
			showToast(R.string.psw_illegal);
			return false;
		}
		return true;
	}

	/**
	 * Order matters: the dialog is shown only after validation and the network check both pass, so
	 * a reply always exists to dismiss it.
	 */
	private void checkSubmitLogin() {
		phone = et_phone.getEditableText().toString();
		psw = et_psw.getEditableText().toString();
		if (checkUser4Pwd(phone, psw)) {
			if (NetworkUtil.checkNetwork(this)) {
				progressDialog = showProgressDialog(R.string.dlg_wating);
				progressDialog.show();
				mUserLogic.login(phone, psw);
			} else {
				showToast(R.string.net_error);
			}
		}
	}
}
