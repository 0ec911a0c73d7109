/*
 * Shows the current and next business grade, read from two static strings, and lets the user apply
 * for the next grade with the submit button. The platform logic's reply comes back through
 * handleStateMessage. A result code of 1 shows a success toast; any other code shows the server's
 * msg.
 */
package com.lanrerix.client.ui.mine.mysetting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 申请等级
 */
public class ApplayGradeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Assigned in initLogics and used only by the submit click, so initLogics must run before any
	 * click reaches onClick.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;

	private TextView tv_grade_current, tv_grade_next;
	/**
	 * Public static values that the opening screen must assign before this activity is created.
	 * initViews reads them only once, so changing them later does not update views that are
	 * already shown.
	 */
	public static String currentgrade, manager;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_applaygrade);
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("业务等级");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_grade_current = (TextView) findViewById(R.id.tv_grade_current);
		tv_grade_current.setText(currentgrade);

		tv_grade_next = (TextView) findViewById(R.id.tv_grade_next);
		tv_grade_next.setText(manager);

		findViewById(R.id.btn_submit).setOnClickListener(this);

	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 申请等级结果
		case BMBMessage.REQUEST_BZBAPPLAYGRADE_SUCCESS:
			PublicResult bbzapplaygrade = (PublicResult) message.obj;
			// Code 1 means the application was accepted. Any other code shows the server's msg
			// text, and the screen stays open either way.
			if (bbzapplaygrade.code == 1) {
				showToast("申请成功");
			} else {
				showToast(bbzapplaygrade.msg);
			}
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Sends no arguments and shows no progress dialog; the outcome arrives later as
			// REQUEST_BZBAPPLAYGRADE_SUCCESS in handleStateMessage.
			mNewPlatFormLogic.requestBzbApplayGrade();
			// 提交信息
			break;
		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}
	}

}
