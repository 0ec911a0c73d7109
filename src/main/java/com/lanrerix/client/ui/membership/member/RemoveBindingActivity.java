/*
 * Moves the account's bound phone to a new number in two steps. First the user requests an SMS
 * code for the number typed in the phone field. Then the user submits that number with the login
 * password and the code. Clicks call mNewPlatFormLogic, and the results come back later as
 * messages to handleStateMessage. The number sent with the change request is kept in newPhone, so
 * that a reply with code 1 can replace both the stored "user_phoneno" and the displayed current
 * number.
 */
package com.lanrerix.client.ui.membership.member;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.MsgResult;
import com.lanrerix.platform.request.newplatform.user.data.UpdatePhoneItem;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * 更换绑定手机：新手机号收验证码，凭登录密码和验证码换绑
 */
public class RemoveBindingActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in initLogics. Both requests in onClick go through it, so it must be set before the
	 * first click.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_binding_oldphoen;
	private EditText et_binding_phone, et_binding_psw, et_binding_code;
	/**
	 * The number last submitted for the change. The success branch saves this value, not anything
	 * read from the reply.
	 */
	private String newPhone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.removebindingactivity);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("更换手机");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_binding_oldphoen = (TextView) findViewById(R.id.tv_binding_oldphoen);
		// Shows the currently bound number as saved locally under "user_phoneno".
		tv_binding_oldphoen.setText(PlatformConfig.getString("user_phoneno"));
		et_binding_phone = (EditText) findViewById(R.id.et_binding_phone);
		et_binding_psw = (EditText) findViewById(R.id.et_binding_psw);
		et_binding_code = (EditText) findViewById(R.id.et_binding_code);
		findViewById(R.id.tv_bingding_getcode).setOnClickListener(this);
		findViewById(R.id.tv_member_binding).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// 验证码发送结果
		case BMBMessage.REQUEST_SENDMSG_SUCCESS:
			// Code 1 shows a fixed success toast; any other code shows the server's message
			// instead.
			MsgResult code = (MsgResult) msg.obj;
			showToast(code.code == 1 ? "发送成功" : code.msg);
			break;
		case BMBMessage.REQUEST_SENDMSG_ERROR:
			showToast("验证码发送失败");
			break;
		// 换绑结果：成功后本机保存的手机号改为新号码
		case HomeMessage.REQUEST_UPDATEPHONE_SUCCESS:
			UpdatePhoneItem result = (UpdatePhoneItem) msg.obj;
			// Only code 1 updates local state. On any other code the old number stays and only
			// result.msg is shown.
			if (result.code == 1) {
				PlatformConfig.setValue("user_phoneno", newPhone);
				tv_binding_oldphoen.setText(newPhone);
			}
			showToast(result.msg);
			break;
		case HomeMessage.REQUEST_UPDATEPHONE_ERROR:
			showToast("更换手机失败，请稍候重试");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Read on every click, including back, because both the code request and the change
		// request validate the same trimmed number.
		String phone = et_binding_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_bingding_getcode:
			if (!PhoneUtil.isMobileNumber(phone)) {
				showToast(R.string.phone_illegal);
			} else {
				mNewPlatFormLogic.requestSendMsg_Account(phone);
			}
			break;
		case R.id.tv_member_binding:
			// The password is not trimmed, so spaces typed into it are sent as they are. The code
			// is trimmed.
			String psw = et_binding_psw.getText().toString();
			String valid = et_binding_code.getText().toString().trim();
			// Checks run in the order phone, password, code, and only the first failing one is
			// reported.
			if (!PhoneUtil.isMobileNumber(phone)) {
				showToast(R.string.phone_illegal);
			} else if (StringUtil.isNullOrEmpty(psw)) {
				showToast(R.string.password_invalid);
			} else if (StringUtil.isNullOrEmpty(valid)) {
				showToast("请输入验证码");
			} else {
				// Set before the request so the success branch saves exactly the number that was
				// submitted, even if the field is edited while the reply is pending.
				newPhone = phone;
				mNewPlatFormLogic.requestUpdatePhone(phone, psw, valid);
			}
			break;
		}
	}
}
