/*
 * Logs in a merchant administrator. onClick checks that the account and password are filled in,
 * then calls IUserLogic.Admin, and handleStateMessage reports the outcome. Success shows the
 * server message and closes the screen. Failure keeps the screen with the entered values.
 */
package com.lanrerix.client.ui.setting.admin;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.admin.date.AdminInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 商家管理员登录：账号和密码
 */
public class AdminLoginActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in initLogics; used only for the login request.
	 */
	private IUserLogic mUserLogic;
	private EditText admin_account, admin_psw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_login);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("管理员登录");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		admin_account = (EditText) findViewById(R.id.admin_account);
		admin_psw = (EditText) findViewById(R.id.admin_psw);
		findViewById(R.id.admin_login).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// 登录成功（code 0）
		case UserMessage.ADMIN_LOGIN_SUCCESS:
			// Only the message of the reply is used here; no other part of the AdminInfo is read.
			showToast(((AdminInfo) msg.obj).msg);
			finish();
			break;
		case UserMessage.ADMIN_LOGIN_ERROR:
			AdminInfo result = (AdminInfo) msg.obj;
			// A generic text is used when the reply is null or has an empty message.
			showToast(result == null || StringUtil.isNullOrEmpty(result.msg) ? "登录失败，请稍候重试" : result.msg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.admin_login:
			// The account is trimmed, but the password is taken as typed, so leading or trailing
			// spaces in the password are sent unchanged.
			String account = admin_account.getText().toString().trim();
			String password = admin_psw.getText().toString();
			// The account is checked before the password, and only the first missing value is
			// reported.
			if (StringUtil.isNullOrEmpty(account)) {
				showToast("请输入管理员账号");
			} else if (StringUtil.isNullOrEmpty(password)) {
				showToast("请输入密码");
			} else {
				mUserLogic.Admin(account, password);
			}
			break;
		}
	}
}
