/*
 * Top-up entry screen. It shows the payment-method list, asks IUserLogic for the charge list, and
 * displays the tip text from the reply. On Next it hands the chosen method to ChongzhiSubActivity.
 * The choice is read from PlatformConfig key "pay" and passed through the static
 * ChongzhiSubActivity.type before that screen is started.
 */
package com.lanrerix.client.ui.membership.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.PayAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.balance.data.PaylistResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 充值：选支付方式（支付宝/微信），下一步到充值项目ChongzhiSubActivity
 */
public class ChongzhiListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in initLogics; used only for the charge-list query.
	 */
	private IUserLogic mUserLogic;
	private TextView tv_tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongzhi_list);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("充值");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_tip = (TextView) findViewById(R.id.tv_tip);
		ListView lv_pay = (ListView) findViewById(R.id.lv_pay);
		lv_pay.setAdapter(new PayAdapter(this));
		findViewById(R.id.btn_next).setOnClickListener(this);

		// Needs mUserLogic to be set by initLogics before this point. Of the reply, only the tip
		// text is used on this screen.
		mUserLogic.queryChargeList();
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
		case UserMessage.CHONGZHI_LIST_SUCCESS:// 充值列表
			PaylistResult result = (PaylistResult) message.obj;
			// Only the tip string is shown here. The rows of the list come from PayAdapter, not
			// from this result.
			tv_tip.setText(result.tip);
			break;
		case UserMessage.CHONGZHI_LIST_ERROR:
			showToast("获取充值列表失败，请稍后重试");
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
		case R.id.btn_next:
			// PayAdapter保存所选行（0支付宝，1微信），充值项目的type为"1"支付宝、"2"微信
			ChongzhiSubActivity.type = String.valueOf(PlatformConfig.getInt("pay") + 1);
			// type is assigned before startActivity, so the value is in place by the time
			// ChongzhiSubActivity is created.
			startActivity(new Intent(this, ChongzhiSubActivity.class));
			break;
		default:
			break;
		}
	}
}
