/*
 * Account settings hub. Each time the screen starts it asks mNewPlatFormLogic for the account
 * summary, shows name, phone and level, and keeps level and level2 for the grade-application page.
 * The other rows open follow-up screens and pass their inputs through static fields set just
 * before startActivity. ChangepasswordActivity serves three of those rows, told apart by its type
 * field.
 */
package com.lanrerix.client.ui.mine.mysetting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mine.data.SettingResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 账户设置：显示账户信息（requestMySetting），进入业务等级申请、修改登录密码/二级密码/账号、商家申请
 */
public class MySettingActivity extends BaseActivity implements View.OnClickListener {

	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_mysetting_name, tv_mysetting_phone, tv_grade;
	/**
	 * Filled only by a successful settings reply. Both stay null until then, so opening the grade
	 * page before the reply passes nulls.
	 */
	private String level, level2;

	@Override
	public void onStart() {
		super.onStart();
		// 每次回到本页都刷新账户信息
		mNewPlatFormLogic.requestMySetting();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mysetting);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("账户设置");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_mysetting_name = (TextView) findViewById(R.id.tv_mysetting_name);
		tv_mysetting_phone = (TextView) findViewById(R.id.tv_mysetting_phone);
		tv_grade = (TextView) findViewById(R.id.tv_grade);
		findViewById(R.id.rl_grade).setOnClickListener(this);
		findViewById(R.id.rl_password).setOnClickListener(this);
		findViewById(R.id.rl_password2).setOnClickListener(this);
		findViewById(R.id.rl_account).setOnClickListener(this);
		findViewById(R.id.rl_company).setOnClickListener(this);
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
		// 账户信息
		case BMBMessage.REQUEST_MYSETTING_SUCCESS:
			SettingResult result = (SettingResult) msg.obj;
			// On a code other than 1, level, level2 and the text views keep their previous values,
			// and only the message is shown.
			if (result.code == 1) {
				level = result.level;
				level2 = result.level2;
				tv_mysetting_name.setText(result.real_name);
				tv_mysetting_phone.setText(result.phone);
				// The grade row shows level. level2 is never displayed here; it is only passed on.
				tv_grade.setText(result.level);
			} else {
				showToast(result.msg);
			}
			break;
		case BMBMessage.REQUEST_MYSETTING_ERROR:
			showToast("获取账户信息失败");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_grade:
			// 当前等级和可申请的等级经静态字段交给申请页
			ApplayGradeActivity.currentgrade = level;
			ApplayGradeActivity.manager = level2;
			startActivity(new Intent(this, ApplayGradeActivity.class));
			break;
		// 修改页按静态字段 type 区分：1 登录密码，2 二级密码，3 账号
		case R.id.rl_password:
			ChangepasswordActivity.type = "1";
			startActivity(new Intent(this, ChangepasswordActivity.class));
			break;
		case R.id.rl_password2:
			ChangepasswordActivity.type = "2";
			startActivity(new Intent(this, ChangepasswordActivity.class));
			break;
		case R.id.rl_account:
			ChangepasswordActivity.type = "3";
			startActivity(new Intent(this, ChangepasswordActivity.class));
			break;
		case R.id.rl_company:
			// The company application screen receives no parameters from this screen.
			startActivity(new Intent(this, IamCompanyActivity.class));
			break;
		}
	}
}
