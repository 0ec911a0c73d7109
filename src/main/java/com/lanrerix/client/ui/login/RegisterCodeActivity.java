/*
 * Middle step of a multi-screen sign-up that shows the phone number from the "phone" extra and
 * counts down 60 seconds before a new SMS code may be requested. The countdown starts on creation
 * and restarts only when a resend reply reports code 1. Next sends the phone and the typed code,
 * trimmed, on to RegisterPSWActivity as the extras "phone" and "code". The code is checked only
 * for being non-empty, not against the server.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.lanrerix.platform.request.market.user.data.CodeItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

public class RegisterCodeActivity extends BaseActivity implements View.OnClickListener {
	private Button user_register_next2;
	private ClearEditText user_register_code;
	private String phone;
	private INewPlatFormLogic mNewPlatFormLogic;
	private String code;
	private TextView tv_code_phone;
	private TextView tv_code_second;
	private TextView tv_code;
	private TextView tv_code1;
	private Dialog progressDialog;
	private IUserLogic mUserLogic;// 注册获得验证码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registercode);
		phone = getIntent().getStringExtra("phone");

		/**
		 * 设置倒计时。
		 */
		timer = new TimeCount(TIME_ALL, TIME_PER);
		// Starting the timer at once keeps the resend link disabled for the first minute after the
		// screen opens.
		timer.start();

		initViews();
	}

	private void initViews() {
		View backView = findViewById(R.id.left_ll);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(this);
		TextView textTitle = (TextView) findViewById(R.id.center);
		textTitle.setText("验证码");
		textTitle.setVisibility(View.VISIBLE);
		user_register_code = (ClearEditText) findViewById(R.id.user_register_code);

		user_register_next2 = (Button) findViewById(R.id.user_register_next2);
		user_register_next2.setOnClickListener(this);

		tv_code_phone = (TextView) findViewById(R.id.tv_code_phone);
		tv_code_second = (TextView) findViewById(R.id.tv_code_second);
		tv_code_second.setOnClickListener(this);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_code1 = (TextView) findViewById(R.id.tv_code1);

		// The number is shown with a fixed +86 prefix ahead of the extra's value.
		tv_code_phone.setText("已发送验证码到：" + "+86" + phone);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
		mUserLogic = LogicFactory
				.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_PHONECODE_SUCCESS:
			dismissDialog(progressDialog);
			CodeItem codeItem = (CodeItem) message.obj;
			// The countdown restarts only on code 1, but the server's message is toasted in every
			// case.
			if (codeItem.code == 1) {
				timer = new TimeCount(TIME_ALL, TIME_PER);
				timer.start();
			}
			showToast(codeItem.msg);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_code_second:// 获取验证码
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			// Unlike the one-page screen, this resend request passes an empty type.
			mUserLogic.code(phone, "");
			break;

		case R.id.user_register_next2:
			// Trimming makes whitespace-only input count as empty in iscode.
			code = user_register_code.getText().toString().trim();
			if (iscode(code)) {
				Intent intent = new Intent(getApplication(),
						RegisterPSWActivity.class);
				intent.putExtra("phone", phone);
				intent.putExtra("code", code);
				// This screen is not finished, so going back from the password step returns here.
				startActivity(intent);

			} else {
				return;
			}

			break;

		default:
			break;
		}
	}

	// 验证码是否为空
	private boolean iscode(String phone) {
		// The parameter is called phone, but it receives the typed verification code.
		if (StringUtil.isEmpty(phone)) {
			showToast("验证码不能为空");
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	private static final int TIME_ALL = 60000;
	private static final int TIME_PER = 1000;
	private TimeCount timer;

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Hides both hint views and turns the seconds label back into a clickable resend
			// prompt.
			tv_code.setVisibility(View.GONE);
			tv_code_second.setText("重发信息验证码");
			tv_code.setVisibility(View.GONE);
			tv_code1.setVisibility(View.GONE);
			tv_code_second.setClickable(true);
			timer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_code.setVisibility(View.VISIBLE);
			tv_code1.setVisibility(View.VISIBLE);
			tv_code_second.setClickable(false);
			// Shows only the bare number of seconds: 30000 ms left shows "30".
			tv_code_second.setText(millisUntilFinished / 1000 + "");
		}
	}
}
