/*
 * Lets the user edit the remark on one flow card. onCreate fills the card number and current
 * remark from the static model, the save button sends the trimmed remark with model.id through the
 * user logic, and handleStateMessage closes the screen only on a successful reply. model must be
 * set before launch, since onCreate reads its fields without a null check.
 */
package com.lanrerix.client.ui.flowcard;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.CardDetail;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

/**
 * 修改流量卡备注；卡由FlowcardAdapter在启动前放进model
 */
public class FlowcardModifyActivity extends BaseActivity implements View.OnClickListener {

	public static CardDetail model;
	private IUserLogic mUserLogic;
	private EditText et_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_cardmodify);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("修改备注");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_card_number)).setText(model.card_number);
		et_remark = (EditText) findViewById(R.id.et_remark);
		et_remark.setText(model.remark);
		findViewById(R.id.btn_save).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// A PublicResult carries the reply. Its msg is shown whatever the code, and only code 1
		// closes the screen, so on any other code the user stays on the screen and can save again.
		case 268435560:// 修改结果
			PublicResult result = (PublicResult) message.obj;
			showToast(result.msg);
			if (result.code == 1) {
				finish();
			}
			break;
		// This case reads no result object and only shows a retry toast.
		case 268435561:
			showToast("修改失败，请稍后重试");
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
		case R.id.btn_save:
			String remark = et_remark.getText().toString().trim();
			// The text is trimmed first, so a remark of only spaces counts as empty and no request
			// is sent.
			if (remark.equals("")) {
				showToast("请输入备注");
			} else {
				mUserLogic.requestCardModify(model.id, remark);
			}
			break;
		default:
			break;
		}
	}
}
