/*
 * Changes the account password from a form holding a phone number, the old password and the new
 * one, and links to the password recovery screen. checkAndSubmit validates the fields in order
 * and, when all pass, creates a waiting dialog and calls the user logic's changePassword. The
 * outcome arrives in handleStateMessage, which closes the dialog and shows a toast for success or
 * the server's error message.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.login.FindPswActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

public class ChangePswActivity extends BaseActivity implements OnClickListener {

	private ClearEditText et_old, et_new, et_phone;
	String psw_new;

	private IUserLogic mUserLogic;
	private Dialog progressDialog;
	private TextView find_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_psw);
		View left = this.findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView titleView = (TextView) this.findViewById(R.id.center);
		titleView.setText(R.string.setting_change_psw);
		titleView.setVisibility(View.VISIBLE);

		find_pwd = (TextView) findViewById(R.id.find_txt);
		// setFlags replaces the paint's existing flags with the underline flag alone rather than
		// adding it to them.
		find_pwd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		et_old = (ClearEditText) this.findViewById(R.id.password_old);
		et_new = (ClearEditText) this.findViewById(R.id.password_new);
		et_phone = (ClearEditText) this.findViewById(R.id.phone_changepsw);

		findViewById(R.id.find_txt).setOnClickListener(this);
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// The dialog is dismissed before msg.what is checked, so any state message reaching this
		// activity ends the waiting state.
		dismissDialog(progressDialog);
		switch (msg.what) {
		case UserMessage.CHANGE_PSW_SUCCESS:
			showToast(R.string.password_change_success);
			break;
		case UserMessage.CHANGE_PSW_ERROR:
			// On error the toast text comes from the result's msg field, while the success cases
			// use a fixed string resource.
			UserAuthResult rt = (UserAuthResult) msg.obj;
			showToast(rt.msg);
			break;
		// CHANGE_SHOP_PSW_SUCCESS gets the same toast as the ordinary password change.
		case UserMessage.CHANGE_SHOP_PSW_SUCCESS:
			showToast(R.string.password_change_success);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			checkAndSubmit();
			break;
		case R.id.find_txt:
			Intent intent1 = new Intent(ChangePswActivity.this, FindPswActivity.class);
			startActivity(intent1);
			break;
		case R.id.left_ll:
			finish();
			break;
		}
	}

	/**
	 * Checks stop at the first failure and show one toast: empty phone, then a phone PhoneUtil
	 * rejects, then empty old password, then empty new password; for example an empty phone with
	 * both passwords filled shows only the phone hint.
	 */
	private void checkAndSubmit() {
		String psw_old = et_old.getText().toString();
		psw_new = et_new.getText().toString();
		String phone = et_phone.getText().toString();

		if (StringUtil.isNullOrEmpty(phone)) {
			showToast(R.string.phone_hint);
		} else if (!PhoneUtil.isMobileNumber(phone))
			showToast(R.string.phone_illegal);
		else if (StringUtil.isNullOrEmpty(psw_old)) {
			showToast(R.string.password_invalid);
		} else if (StringUtil.isNullOrEmpty(psw_new)) {
			showToast(R.string.password_invalid);
		} else {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			mUserLogic.changePassword(phone, psw_old, psw_new);
		}
	}
}
