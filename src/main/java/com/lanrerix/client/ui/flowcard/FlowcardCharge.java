/*
 * Tops up one data card, which callers place in the static model before starting this screen.
 * onCreate shows the card's number, remark, flow and expiry, then requests the plans for the
 * card's operator. A recharge card number and password can be submitted. Tapping a plan in
 * FlowcardTaocanAdapter calls back Taocan, which requests payment for that plan.
 * handleStateMessage refills the plan list, clears the recharge fields after a successful top-up,
 * and for a plan payment only shows a toast.
 */
package com.lanrerix.client.ui.flowcard;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.FlowcardTaocanAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.CardDetail;
import com.lanrerix.platform.request.flowcard.data.CardResult;
import com.lanrerix.platform.request.flowcard.data.FlowPayinfoResult;
import com.lanrerix.platform.request.flowcard.data.TaocanDetail;
import com.lanrerix.platform.request.flowcard.data.TaocanResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

/**
 * 流量卡充值：用充值卡充值，或开通该运营商的流量套餐；卡由FlowcardAdapter放进model
 */
public class FlowcardCharge extends BaseActivity implements View.OnClickListener, FlowcardTaocanAdapter.OpenTaocan {

	/**
	 * Set by the caller before start and read in onCreate and in both request paths, so it must
	 * stay set while this screen is open.
	 */
	public static CardDetail model;
	private IUserLogic mUserLogic;
	private EditText et_card_no, et_card_pass;
	private TextView tv_taocan_notice;
	private FlowcardTaocanAdapter adapter;
	/**
	 * The adapter holds this same list, so it is refilled in place and followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<TaocanDetail> taocanlist = new ArrayList<TaocanDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowcardcharge);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("流量充值");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		((TextView) findViewById(R.id.tv_card_number)).setText(model.card_number);
		((TextView) findViewById(R.id.tv_card_remark)).setText(model.remark);
		((TextView) findViewById(R.id.tv_flow_num)).setText(model.flow_num + "M");
		((TextView) findViewById(R.id.tv_expire_time)).setText(model.expire_time);
		et_card_no = (EditText) findViewById(R.id.et_card_no);
		et_card_pass = (EditText) findViewById(R.id.et_card_pass);
		findViewById(R.id.btn_recharge).setOnClickListener(this);
		tv_taocan_notice = (TextView) findViewById(R.id.tv_taocan_notice);
		ListView lv_taocan = (ListView) findViewById(R.id.lv_taocan);
		adapter = new FlowcardTaocanAdapter(this, taocanlist, this);
		lv_taocan.setAdapter(adapter);

		// 该运营商可开通的套餐
		mUserLogic.requestTaocan(model.operators);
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
		case 268435552:// 套餐列表
			TaocanResult taocan = (TaocanResult) message.obj;
			if (taocan.code == 1) {
				// The notice is shown on every successful reply, even when taocanList is null and
				// the list ends up empty.
				tv_taocan_notice.setText(taocan.taocan_notice);
				taocanlist.clear();
				if (taocan.taocanList != null) {
					taocanlist.addAll(taocan.taocanList);
				}
				adapter.notifyDataSetChanged();
			} else {
				showToast(taocan.msg);
			}
			break;
		case 268435553:
			showToast("获取套餐失败，请稍后重试");
			break;
		case 268435546:// 充值卡充值
			CardResult recharge = (CardResult) message.obj;
			showToast(recharge.msg);
			if (recharge.code == 1) {
				// Fields are cleared only on success, so after a failed attempt the entry stays
				// and can be corrected.
				et_card_no.setText("");
				et_card_pass.setText("");
			}
			break;
		case 268435547:
			showToast("充值失败，请稍后重试");
			break;
		case UserMessage.REQUEST_FLOWPAY_SUCCESS:// 开通套餐
			FlowPayinfoResult pay = (FlowPayinfoResult) message.obj;
			showToast(pay.msg);
			// No reload follows a plan payment, so the displayed flow and expiry keep the values
			// the screen opened with.
			break;
		case UserMessage.REQUEST_FLOWPAY_ERROR:
			showToast("开通失败，请稍后重试");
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
		case R.id.btn_recharge:
			String cardno = et_card_no.getText().toString().trim();
			String cardpass = et_card_pass.getText().toString().trim();
			if (cardno.equals("")) {
				showToast("请输入充值卡号");
			} else if (cardpass.equals("")) {
				showToast("请输入充值卡密码");
			} else {
				// model.card_number is the card being topped up, while cardno and cardpass belong
				// to the recharge card. The last argument is always "0" from this screen.
				mUserLogic.requestFlowCardRecharge(model.card_number, cardno, cardpass, "0");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 开通套餐：用金币支付（paytypeid 1），当月生效
	 */
	@Override
	public void Taocan(TaocanDetail taocan) {
		// Called by the adapter with the tapped plan. The payment targets the card in model, and
		// the last two arguments are fixed.
		mUserLogic.requestFlowPay(taocan.id, model.card_number, "1", "0");
	}
}
