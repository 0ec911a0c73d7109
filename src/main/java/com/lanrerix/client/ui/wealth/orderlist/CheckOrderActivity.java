/*
 * Shows a merchant order review screen built from the static model's rule list. initViews reads
 * model.rulelist as soon as the activity is created, so model must be assigned before then. The
 * rules fill a grid adapter, and tapping a cell sends that position to the adapter and redraws the
 * grid. Two image toggles store a return choice in return_type. Record results arrive through
 * handleStateMessage.
 */
package com.lanrerix.client.ui.wealth.orderlist;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WealthOrderHuafieAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.platform.request.wealth.data.RecordRuleInfo;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class CheckOrderActivity extends BaseActivity implements View.OnClickListener {

	private ScrollGridView rule_huafei_list;
	private WealthOrderHuafieAdapter adapter;
	private ArrayList<RecordRuleInfo> recordlist;
	private ImageView iv_check_ticket;
	private ImageView iv_check_hufei;
	private String return_type;// 选择返品方式

	private INewPlatFormLogic mNewPlatFormLogic;

	/**
	 * Shared static input that the caller fills before starting this activity; it is not reset
	 * here.
	 */
	public static WealthOrderInfo model;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_order_check);
		initViews();
	}

	private void initViews() {
		TextView mTitle = (TextView) findViewById(R.id.center);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText("商家订单审核");

		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);

		iv_check_ticket = (ImageView) findViewById(R.id.iv_check_ticket);
		iv_check_ticket.setOnClickListener(this);
		
		iv_check_hufei = (ImageView) findViewById(R.id.iv_check_hufei);
		iv_check_hufei.setOnClickListener(this);

		rule_huafei_list = (ScrollGridView) findViewById(R.id.rule_huafei_list);
		
		// The grid's adapter is set up before the click listener is attached, so each position
		// maps into recordlist.
		initRecod(model.rulelist);
		rule_huafei_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				RecordRuleInfo rule = recordlist.get(position);
				
				// The tapped position goes to the adapter through isCheck, then
				// notifyDataSetChanged makes the grid rebind its cells so the change is shown.
				adapter.isCheck(position);
				adapter.notifyDataSetChanged();
			}

		});

	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case BMBMessage.REQUEST_RECORD_SUCCESS:
			RecordResult rr = (RecordResult) msg.obj;
			// A code of 1 takes the success branch; any other code shows the result's msg as a
			// toast.
			if (rr.code == 1) {
				int num = rr.recordList.size();
			} else {
				showToast(rr.msg);
			}
			break;
		}

	}

	private void initRecod(ArrayList<RecordRuleInfo> recordList) {
		// recordlist gets its own copy for lookups by position, while the adapter is built on the
		// passed list itself.
		recordlist = new ArrayList<RecordRuleInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new WealthOrderHuafieAdapter(this, recordList);

		rule_huafei_list.setAdapter(adapter);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		// The two images act as a radio pair: each tap sets return_type and swaps the drawables,
		// so only the tapped one shows happy_pay_yes.
		case R.id.iv_check_ticket:
			return_type = "ticket";
			iv_check_ticket.setImageResource(R.drawable.happy_pay_yes);
			iv_check_hufei.setImageResource(R.drawable.happy_pay_no);
			break;
		case R.id.iv_check_hufei:
			return_type = "huafei";
			iv_check_ticket.setImageResource(R.drawable.happy_pay_no);
			iv_check_hufei.setImageResource(R.drawable.happy_pay_yes);
			break;
		}
	}

}
