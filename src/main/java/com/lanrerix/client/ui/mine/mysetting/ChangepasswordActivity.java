/*
 * One screen handles four account flows, chosen by the static type field: change password, change
 * the second password, change the account phone, and recover a forgotten password. onCreate sets
 * the title, hints and phone prefill for the chosen mode. The code label checks the phone number,
 * sends one of three SMS requests and starts a 60-second resend countdown. The submit button
 * validates the inputs and sends one of four requests. Replies arrive in handleStateMessage, which
 * closes the shared progressDialog opened by the request and reports the result with a toast.
 */
package com.lanrerix.client.ui.mine.mysetting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.numberpicker.CityPicker;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.MsgResult;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 修改密码
 */
public class ChangepasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout ll_pwd_again;
	private LinearLayout ll_code;
	private IUserLogic mUserLogic;
	private INewPlatFormLogic mNewPlatFormLogic; 
	private ClearEditText et_psw, et_againpsw, et_address, et_phone;
	private TextView tv_verification;
	/**
	 * phone and psw hold the last values submitted by checkSubmitRegister. phonecode is
	 * initialised but not read anywhere in this class.
	 */
	private String phone, psw, phonecode = "";
	private ClearEditText tv_code;
	private Button user_register_btn;
	private Dialog progressDialog;
	private CityPicker citypicker;
	private LinearLayout ll_position;
	/**
	 * 60 * 1000 = 60000 ms, the total resend wait. TIME_PER is the one-second tick, though the
	 * timer is created with a literal 1000.
	 */
	private static final int TIME_ALL = 60 * 1000;// 60
	private static final int TIME_PER = 1000;
	private TimeCount timer;
	/**
	 * Static, so the value outlives this activity instance and must be set by the caller before
	 * the screen starts.
	 */
	public static String type;  //1为编辑密码，2为二级密码，3为账号，4为忘记密码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// If the process was recreated, the static field is null again, so the mode is restored
		// from the value onSaveInstanceState wrote.
		if (type == null && savedInstanceState != null) {
			type = savedInstanceState.getString("type");
		}
		setContentView(R.layout.mine_findpsw);

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);

		ll_pwd_again = (LinearLayout) findViewById(R.id.ll_pwd_again);

		center.setVisibility(View.VISIBLE);
		user_register_btn = (Button) findViewById(R.id.user_register_btn);
		user_register_btn.setOnClickListener(this);
		et_phone = (ClearEditText) findViewById(R.id.et_register_phone);
		et_psw = (ClearEditText) findViewById(R.id.et_register_pwd);
		et_againpsw = (ClearEditText) findViewById(R.id.user_againpsw);
		et_address = (ClearEditText) findViewById(R.id.user_address);
		et_address.setOnClickListener(this);
		tv_code = (ClearEditText) findViewById(R.id.user_code);
		tv_verification = (TextView) findViewById(R.id.tv_getcode);
		tv_verification.setOnClickListener(this);
		ll_code = (LinearLayout) findViewById(R.id.ll_code);
		ll_position = (LinearLayout) findViewById(R.id.ll_position);

		// By here type must be non-null. A value outside "1" to "4" matches no branch and leaves
		// the layout's default title and hints.
		if (type.equals("1")) {
			et_phone.setText(PlatformConfig.getString("user_phoneno"));
			et_phone.setFocusable(false);
			center.setText("修改密码");
		} else if (type.equals("2")) {
			et_phone.setText(PlatformConfig.getString("user_phoneno"));
			et_phone.setFocusable(false);
			center.setText("修改二级密码");
		} else if (type.equals("3")) {
			center.setText("修改账号");
			et_phone.setHint("请输入新的手机号码");
			et_psw.setHint("你的登陆密码");
			ll_pwd_again.setVisibility(View.GONE);
		}else if (type.equals("4")) {
			et_phone.setText(PlatformConfig.getString("user_phoneno"));
			center.setText("找回密码");
			user_register_btn.setText("提交");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer update tv_verification after the activity
		// is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
 

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 修改或找回密码结果
		case BMBMessage.REQUEST_CHANGPSW_SUCCESS:
			// Closes the progress dialog opened by checkSubmitRegister before the result is
			// reported.
			dismissDialog(progressDialog);
			PublicResult change = (PublicResult) message.obj;
			if (change.code == 1) {
				// Only recovery mode closes the screen on success. Modes 1 and 2 stay open after
				// the success toast.
				if (type.equals("4")) {
					showToast("找回密码成功，请登录！");
					finish();
				} else {
					showToast("修改密码成功");
				}			
			} else
				showToast(change.msg);
			break;
		// 修改账号结果
		case BMBMessage.REQUEST_CHANGEACCOUNT_SUCCESS:
			dismissDialog(progressDialog);
			PublicResult account = (PublicResult) message.obj;
			// A successful account change opens ChooseActivity and finishes this screen.
			if (account.code == 1) {
				showToast("修改账户成功");
				Intent intent = new Intent(this, ChooseActivity.class);
				startActivity(intent);
				finish();

			} else
				showToast(account.msg);
			break;
		// 发送验证码结果
		case BMBMessage.REQUEST_SENDMSG_SUCCESS:
			// Closes the dialog opened by checkSubmitCode. The resend countdown started there
			// keeps running whether sending succeeded or failed.
			dismissDialog(progressDialog);
			MsgResult msg = (MsgResult) message.obj;
			if (msg.code == 1) {
				showToast("发送成功");

			} else
				showToast(msg.msg); 
			break;

		}
	}

	 

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.user_register_btn:
			checkSubmitRegister();
			break;
		case R.id.tv_getcode:
			checkSubmitCode();
			break;
		case R.id.user_address:
			ShowCityDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * 检查发送验证码
	 */
	private void checkSubmitCode() {
		// This local phone shadows the field, so requesting a code does not change the stored
		// phone value.
		String phone = et_phone.getText().toString();

		if (!PhoneUtil.isMobileNumber(phone)) {
			showToast(R.string.phone_illegal);

		} else {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			
			// Account mode and recovery mode each use their own SMS request; modes 1 and 2 share
			// requestSendMsg_PSW.
			if (type.equals("3")) {
				mNewPlatFormLogic.requestSendMsg_Account(phone);
			}
			else if (type.equals("4")) {
				mNewPlatFormLogic.requestSendMsg_FindPSW(phone);
			}
			else {
				mNewPlatFormLogic.requestSendMsg_PSW(phone);
			}
		
			// The countdown starts right after the request is sent, without waiting for the reply.
			// Its first onTick makes the label unclickable, which blocks further requests until
			// onFinish.
			timer = new TimeCount(TIME_ALL, 1000);
			timer.start();
		}
	}

	/**
	 * 检查提交手机号码
	 */
	private void checkSubmitRegister() {
		phone = et_phone.getEditableText().toString();
		psw = et_psw.getEditableText().toString();
		String code = tv_code.getEditableText().toString();
		String againpsw = et_againpsw.getEditableText().toString();
		// If validation fails, checkUser4Pwd has already shown a toast, and no dialog or request
		// is started.
		if (checkUser4Pwd(phone, psw, code, againpsw)) {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			if (type.equals("1")) {
				mNewPlatFormLogic.requestChangePassword(phone, code, psw, againpsw);
			} else if (type.equals("2")) {
				mNewPlatFormLogic.requestChangeSecondPassword(phone, code, psw, againpsw);
			}else if (type.equals("3")) {
				mNewPlatFormLogic.requestChangeAccount(phone, code, psw);
			}else if (type.equals("4")) {
				mNewPlatFormLogic.requestFindPassword(phone, code, psw, againpsw);
			}
			
		}
	}

	/**
	 * 检查注册、忘记密码输入数据
	 * 
	 * @param phone
	 *            手机号码
	 * @param psw
	 *            密码
	 * @param code
	 *            验证码
	 * @param againpsw
	 *            确认密码
	 * @return 数据是否有效
	 */
	private boolean checkUser4Pwd(String phone, String psw, String code,
			String againpsw) {
		// The checks run in order: phone, then password, then code. The first failure shows its
		// toast and returns false. For example, a valid phone with an empty password shows
		// psw_illegal and never checks the code.
		boolean flag = false;

		if (!PhoneUtil.isMobileNumber(phone)) {
			showToast(R.string.phone_illegal);

		} else if (StringUtil.isNullOrEmpty(psw)) {
			showToast(R.string.psw_illegal);

		}  else if (StringUtil.isNullOrEmpty(code)) {
			showToast(R.string.code_null);

		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 选择城市
	 */ 
	private void ShowCityDialog() {
		// 引入窗口配置文件
		View view = getLayoutInflater().inflate(R.layout.shengjiliandong, null);
		// 创建对话框
		final Dialog dialog = new Dialog(ChangepasswordActivity.this,
				R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		citypicker = (CityPicker) view.findViewById(R.id.citypicker);
		TextView rv = (TextView) view.findViewById(R.id.ttxt);
		rv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only the picker's display string is copied into et_address; no province, city or
				// area ids are kept.
				et_address.setText(citypicker.getCity_string());
				dialog.dismiss();
			}
		});

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The dialog fills the full width, with its y offset set to the display height.
		// onWindowAttributesChanged then applies these edited attributes to the window.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 定义一个倒计时的内部类
	 */

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {
			// When the wait ends, the label is re-enabled so the user can request a new code.
			tv_verification.setText("重新验证");
			tv_verification.setClickable(true);
			timer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_verification.setClickable(false);
			// Integer division drops the fraction. For example, 59800 ms remaining displays
			// "59秒后重发".
			tv_verification.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

}
