/*
 * Binds a data card to the phone stored as user_phoneno. The bind button checks that the card
 * number and PUK are filled, then sends them with that phone and the optional remark. On a reply
 * with code 1 it opens FlowcardManager and closes itself; any other reply only shows the server
 * message.
 */
package com.lanrerix.client.ui.flowcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.flowcard.data.CardBindingResult;

/**
 * 绑定流量卡：卡号、PUK码、备注，绑到当前登录的手机号
 */
public class FlowcardBindingActivity extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;
	private EditText et_card_number, et_puk, et_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_cardbinding);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("绑定流量卡");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		et_card_number = (EditText) findViewById(R.id.et_card_number);
		et_puk = (EditText) findViewById(R.id.et_puk);
		et_remark = (EditText) findViewById(R.id.et_remark);
		findViewById(R.id.btn_binding).setOnClickListener(this);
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
		case 268435538:// 绑定结果
			CardBindingResult result = (CardBindingResult) message.obj;
			showToast(result.msg);
			if (result.code == 1) {
				// Opening the manager and then finishing removes the bind form from the back stack
				// once binding succeeds.
				startActivity(new Intent(this, FlowcardManager.class));
				finish();
			}
			break;
		case 268435539:
			showToast("绑定失败，请稍后重试");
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
		case R.id.btn_binding:
			String card = et_card_number.getText().toString().trim();
			String puk = et_puk.getText().toString().trim();
			// Only the card number and the PUK are checked, in that order; the remark may be sent
			// empty.
			if (card.equals("")) {
				showToast("请输入流量卡号");
			} else if (puk.equals("")) {
				showToast("请输入PUK码");
			} else {
				// The phone comes from stored config, not from a field, so the card is always
				// bound to the stored user_phoneno value.
				mUserLogic.requestCardBinding(PlatformConfig.getString("user_phoneno"), card,
						et_remark.getText().toString().trim(), "", puk);
			}
			break;
		default:
			break;
		}
	}
}
