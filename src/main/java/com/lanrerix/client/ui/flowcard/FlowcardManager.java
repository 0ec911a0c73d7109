/*
 * Lists the user's bound data cards. The list is requested in onStart, so it is fetched again each
 * time the screen comes back into view, e.g. after binding or topping up. Each reply refills
 * cardlist in place and shows or hides the empty label. The adapter calls back wakeup for a card
 * to request activation, and a successful activation requests the list again. The right title
 * button opens the bind screen.
 */
package com.lanrerix.client.ui.flowcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.FlowcardAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.CardDetail;
import com.lanrerix.platform.request.flowcard.data.CardResult;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

import java.util.ArrayList;

/**
 * 流量卡管理：我绑定的流量卡，可充值、改备注、实名认证、激活
 */
public class FlowcardManager extends BaseActivity implements View.OnClickListener, FlowcardAdapter.WakeUp {

	private IUserLogic mUserLogic;
	private ListView lv_flowcard;
	private TextView tv_nocard;
	private FlowcardAdapter adapter;
	/**
	 * FlowcardAdapter holds this same list, so it is cleared and refilled rather than replaced.
	 */
	private ArrayList<CardDetail> cardlist = new ArrayList<CardDetail>();

	/**
	 * 每次回到本界面都重新取卡列表，充值、改备注后能看到新数据
	 */
	@Override
	public void onStart() {
		// onStart always follows onCreate, so the adapter and views that the reply uses already
		// exist when this request is made.
		super.onStart();
		mUserLogic.requestCardinfo("cardlist");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flow_cardmanager);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("流量卡管理");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right_ll);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		((TextView) findViewById(R.id.right)).setText("绑定");

		tv_nocard = (TextView) findViewById(R.id.tv_nocard);
		lv_flowcard = (ListView) findViewById(R.id.lv_flowcard);
		adapter = new FlowcardAdapter(this, cardlist, this);
		lv_flowcard.setAdapter(adapter);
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
		case 268435540:// 流量卡列表
			CardResult result = (CardResult) message.obj;
			if (result.code == 1) {
				cardlist.clear();
				if (result.cardList != null) {
					cardlist.addAll(result.cardList);
				}
				adapter.notifyDataSetChanged();
				// The empty label shows only when the refill leaves zero cards, including a
				// successful reply with a null cardList.
				tv_nocard.setVisibility(cardlist.size() > 0 ? View.GONE : View.VISIBLE);
			} else {
				showToast(result.msg);
			}
			break;
		case 268435541:
			showToast("获取流量卡失败，请稍后重试");
			break;
		case 268435554:// 激活
			PublicResult wake = (PublicResult) message.obj;
			showToast(wake.msg);
			if (wake.code == 1) {
				// Reloads after a successful activation so the card's new state is shown; a failed
				// activation leaves the list as it was.
				mUserLogic.requestCardinfo("cardlist");
			}
			break;
		case 268435555:
			showToast("激活失败，请稍后重试");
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
		case R.id.right_ll:// 绑定新卡
			// Binding success opens a FlowcardManager from the bind screen, and this screen's own
			// list also refreshes in onStart whenever it comes back into view.
			startActivity(new Intent(this, FlowcardBindingActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void wakeup(CardDetail model) {
		// Sends the card number, operator and id of the row the adapter passed back; the result
		// arrives as the activation message in handleStateMessage.
		mUserLogic.requestWakeUp(model.card_number, model.operators, model.id);
	}
}
