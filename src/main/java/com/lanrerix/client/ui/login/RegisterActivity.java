/*
 * Registration screen that collects a phone number, a password typed twice, an optional SMS code
 * and an optional region, then submits them through the user logic. Results come back as state
 * messages. On creation it asks the platform logic which optional fields apply. The reply saves
 * the flags "code" and "regions" to PlatformConfig and shows or hides the matching rows;
 * checkUser4Pwd reads the same flags later. Requesting a code starts a 60-second countdown that
 * blocks resending, and the phonecode the server returns is sent along with the registration. A
 * successful registration stores the session values and opens MainActivity.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.numberpicker.CityPicker;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.user.data.CodeItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.utils.PhoneUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private ClearEditText et_phone;
	private ClearEditText et_psw;
	private ClearEditText et_againpsw;
	private ClearEditText et_address;
	private Dialog progressDialog;
	private CityPicker citypicker;
	private IUserLogic mUserLogic;
	private ClearEditText tv_code;
	private LinearLayout ll_code, ll_position;
	private String psw;
	private String phone;
	private IMarketLogic mMarketLogic;

	private INewPlatFormLogic mNewPlatFormLogic;
	private Dialog dia;
	private ImageView iv_regist_agree;
	/**
	 * Agreement state as a string: "0" until the agreement image is tapped, then it toggles
	 * between "0" and "1". The register button refuses to submit while it is "0".
	 */
	private String if_agree = "0";
	private TextView tv_protcol;

	/**
	 * mNewPlatFormLogic must already be assigned by initLogics when requestCode runs below, or the
	 * call fails. Its answer arrives later as REQUEST_CODE_SUCCESS.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		mNewPlatFormLogic.requestCode();
		// 返回
		View backView1 = findViewById(R.id.left_ll);
		backView1.setVisibility(View.VISIBLE);
		backView1.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.register);
		center.setVisibility(View.VISIBLE);

		findViewById(R.id.user_register_btn).setOnClickListener(this);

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

		iv_regist_agree = (ImageView) findViewById(R.id.iv_regist_agree);
		iv_regist_agree.setOnClickListener(this);
		
		tv_protcol = (TextView) findViewById(R.id.tv_protcol);
		tv_protcol.setOnClickListener(this);
		
		// cp_user_id is static, so the referrer must be set before this screen is created for
		// tjren to pick it up. The register call itself reads cp_user_id directly, not tjren.
		tjren = cp_user_id;
	}

	public static String cp_user_id;// 推荐人
	public static String cytype = "1";
	/**
	 * Filled only by REQUEST_PHONECODE_SUCCESS. It stays empty if no code was ever requested, and
	 * the register call still sends it.
	 */
	private String phonecode = "";
	private String tjren = "";

	/**
	 * 倒计时。
	 */
	private static final int TIME_ALL = 60000;
	/**
	 * With a 60000 ms total and 1000 ms ticks, the label counts down from about 60 seconds to 1
	 * before onFinish re-enables it.
	 */
	private static final int TIME_PER = 1000;
	private TimeCount timer;
	private TextView tv_verification;

	/**
	 * Every reply from the logic layer lands here, keyed by message.what. Each branch that follows
	 * a submit dismisses progressDialog before showing its result.
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case UserMessage.REGISTER_SUCCESS:// 注册结果
			dismissDialog(progressDialog);
			UserAuthResult uar = (UserAuthResult) message.obj;
			if (uar.code == 1) {
				showToast("恭喜您，注册成功");
				// Session values are written only when code is 1. phone and psw are the fields
				// captured in checkSubmitRegister, so they match what was actually sent.
				PlatformConfig.setValue("new_bag", "1");
				PlatformConfig.setValue("token", uar.token);
				PlatformConfig.setValue("user_phoneno", phone);
				PlatformConfig.setValue("user_password", psw);

				PlatformConfig.setValue("userid", uar.u_id);
				PlatformConfig.setValue("company_id",
						uar.company_id);
				PlatformConfig.setValue("consumer_id",
						uar.consumer_id);
				PlatformConfig.setValue("manager_id",
						uar.manager_id);

				Intent it = new Intent(this, MainActivity.class);
				startActivity(it);
				finish();
			} else if (uar.code == -93) {
				// Code -93 shows the server's message and sends the user to LoginActivity instead
				// of staying here.
				showToast(uar.msg);

				Intent it = new Intent(this, LoginActivity.class);
				startActivity(it);
				finish();

			} else {
				showToast(uar.msg);
			}
			break;
		case UserMessage.REGISTER_ERROR:
			UserAuthResult rt = (UserAuthResult) message.obj;

			// Code -3 shows the SMS-specific error string. Every other code, including -1, shows
			// the generic register error.
			if (rt.code == -1) {
				dismissDialog(progressDialog);
				showToast(R.string.register_error);
			} else if (rt.code == -3) {
				dismissDialog(progressDialog);
				showToast(R.string.register_smserror);
			} else {
				dismissDialog(progressDialog);
				showToast(R.string.register_error);
			}
			break;
		case HomeMessage.REQUEST_PHONECODE_SUCCESS:
			dismissDialog(progressDialog);
			CodeItem codeItem = (CodeItem) message.obj;
			// Kept so checkSubmitRegister can pass it as the fourth argument to register.
			phonecode = codeItem.phonecode;
			showToast(codeItem.msg);
			break;

		case HomeMessage.REQUEST_CODE_SUCCESS:
			UserAuthResult result = (UserAuthResult) message.obj;

			// The flags are persisted so checkUser4Pwd can read them. A value other than "0" or
			// "1" leaves the row's visibility as the layout set it.
			PlatformConfig.setValue("code", result.is_verify);
			PlatformConfig.setValue("regions", result.is_regions);

			if (result.is_verify.equals("0")) {
				ll_code.setVisibility(View.GONE);
			} else if (result.is_verify.equals("1")) {
				ll_code.setVisibility(View.VISIBLE);
			}
			if (result.is_regions.equals("0")) {
				ll_position.setVisibility(View.GONE);
			} else if (result.is_regions.equals("1")) {
				ll_position.setVisibility(View.VISIBLE);
			}

			break;
		case UserMessage.REGISTER_USER_EXIST:
			dismissDialog(progressDialog);
			showToast(R.string.register_login_error);
			break;
		case UserMessage.VERIFICATION_PHONE_SUCCESS:
			// Registers the shop account with the same phone and password before moving on to
			// MainActivity.
			RegMarket();
			// 进主界面
			Intent it = new Intent(this, MainActivity.class);

			startActivity(it);
			finish();
			break;

		case UserMessage.VERIFICATION_PHONE_ERROE:
			showToast(R.string.register_error);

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
		mMarketLogic = LogicFactory
				.getLogicByClass(IMarketLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further onTick and onFinish callbacks from touching views after the
		// activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		/**
		 * The timer is already done here; calling cancel again only clears its state. The link
		 * becomes clickable again so a new code can be requested.
		 */
		@Override
		public void onFinish() {// 计时完毕时触发
			tv_verification.setText("重新验证");
			tv_verification.setClickable(true);
			timer.cancel();
		}

		/**
		 * Integer division drops the fraction: 45300 ms left shows "45秒后重发". The link stays
		 * unclickable during every tick.
		 */
		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_verification.setClickable(false);
			tv_verification.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.user_address:// 地址
			ShowCityDialog();

			break;
		case R.id.tv_getcode:// 验证码
			checkSubmitCode();
			break;
		case R.id.user_register_btn:
			if (if_agree.equals("0")) {

				showToast("请阅读并同意用户协议");
			} else {
				checkSubmitRegister();

			}
			break;
		case R.id.iv_regist_agree:
			if (if_agree.equals("0")) {// 同意
				if_agree = "1";
				iv_regist_agree.setImageResource(R.drawable.regist_agree);
			} else if (if_agree.equals("1")) {// 不同意
				if_agree = "0";
				iv_regist_agree.setImageResource(R.drawable.regist_unagree);
			}
			break;
		case R.id.tv_protcol:// 注册用户协议
			// The protocol page opens only when a non-empty protcol_url is stored. Otherwise the
			// tap does nothing.
			if(!PlatformConfig.getString("protcol_url").equals("")){
				Util.openByWebView(this, PlatformConfig.getString("protcol_url"), "用户协议");
			}
			break;
		default:
			break;
		}
	}

	// 地区选择对话框，从屏幕底部弹出
	private void ShowCityDialog() {
		// The dialog is confirmed only through the ttxt view, which copies citypicker's city
		// string into the address field. A touch outside closes it and leaves the address
		// unchanged.
		View view = getLayoutInflater().inflate(R.layout.shengjiliandong, null);
		final Dialog dialog = new Dialog(RegisterActivity.this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		citypicker = (CityPicker) view.findViewById(R.id.citypicker);

		TextView rv = (TextView) view.findViewById(R.id.ttxt);

		rv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				et_address.setText(citypicker.getCity_string());
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the dialog to the bottom edge, so it slides up
		// from the bottom with main_menu_animstyle.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * 检测手机验证码：
	 * 
	 * 要求手机号合法
	 */
	private void checkSubmitCode() {

		// This local phone shadows the field, so requesting a code never changes the phone stored
		// after a successful registration.
		String phone = et_phone.getText().toString();

		if (!PhoneUtil.isMobileNumber(phone)) {
			showToast(R.string.phone_illegal);

		} else {

			progressDialog = showProgressDialog(R.string.dlg_wating);

			progressDialog.show();

			// The request uses type "1". The countdown starts right away without waiting for the
			// reply, and each new TimeCount replaces the field so onDestroy cancels the latest
			// one.
			mUserLogic.code(phone,"1");
			timer = new TimeCount(TIME_ALL, TIME_PER);
			timer.start();

		}

	}

	/**
	 * 检测注册合法性： 要求手机号合法、密码非空且两次输入一致
	 */
	private void checkSubmitRegister() {
		// phone and psw are saved to fields here because the REGISTER_SUCCESS branch stores them
		// once the server answers.
		phone = et_phone.getEditableText().toString();
		psw = et_psw.getEditableText().toString();

		String code = tv_code.getEditableText().toString();
		String againpsw = et_againpsw.getEditableText().toString();
		String address = et_address.getEditableText().toString();

		if (checkUser4Pwd(phone, psw, code, againpsw, address)) {

			progressDialog = showProgressDialog(R.string.dlg_wating);

			progressDialog.show();
			mUserLogic.register(phone, psw, code, phonecode, cp_user_id, cytype);

		}
	}

	/**
	 * 验证手机号
	 */
	private void verificationPhone(String account, String password,
			String phone, String validatecode) {

		// Passes its four arguments straight to mUserLogic.validate. A success reply arrives as
		// VERIFICATION_PHONE_SUCCESS.
		mUserLogic.validate(account, password, phone, validatecode);
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown. The code is required only
	 * when the saved "code" flag is "1", and the address only when "regions" is "1". For example,
	 * with code "0" an empty code passes.
	 */
	private boolean checkUser4Pwd(String phone, String psw, String code,
			String againpsw, String address) {

		boolean check = false;

		if (!PhoneUtil.isMobileNumber(phone)) {

			showToast(R.string.phone_illegal);

		} else if (StringUtil.isNullOrEmpty(psw)) {

			showToast(R.string.psw_illegal);

		} else if (!psw.equals(againpsw)) {
			showToast(R.string.register_dissimilarity);
		} else if (PlatformConfig.getString("code").equals("1")
				&& StringUtil.isNullOrEmpty(code)) {
			showToast(R.string.code_null);
		} else if (PlatformConfig.getString("regions").equals("1")
				&& StringUtil.isNullOrEmpty(address)) {
			showToast(R.string.register_nullregions);
		} else {
			check = true;
		}
		return check;
	}

	// 同时注册商户
	private void RegMarket() {
		// Reads the fields again rather than the saved phone and psw. It passes an empty third
		// argument to requestRegShop.
		String phone = et_phone.getEditableText().toString();
		String psw = et_psw.getEditableText().toString();
		mMarketLogic.requestRegShop(phone, psw, "");

	}
}
