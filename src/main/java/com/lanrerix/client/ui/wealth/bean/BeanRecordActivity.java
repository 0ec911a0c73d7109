/*
 * Bean earnings history: each onStart requests the record list through the platform logic. The
 * success reply shows the total in tv_money and, when records exist, binds them to the grid
 * through a new WalletRecordAdapter; a failure shows the server message. The back view finishes
 * the screen.
 */
package com.lanrerix.client.ui.wealth.bean;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WalletRecordAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class BeanRecordActivity extends BaseActivity implements
		View.OnClickListener {


	private ScrollGridView wealth_record;
	private WalletRecordAdapter adapter;
	
	private TextView tv_money;

	private INewPlatFormLogic mNewPlatFormLogic;
	private ArrayList<RecordInfo> recordlist;

	@Override
	public void onStart() {
		super.onStart();
		// Runs on each start, so the grid is rebuilt from the latest reply after returning to the
		// screen.
		mNewPlatFormLogic.requestWalletRecord_bean();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_record);
		
		initViews();
	}
	
	private void initViews() {
		TextView tvTitle = (TextView) findViewById(R.id.center);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("报账豆收益记录");
		View butteback =  findViewById(R.id.left_ll);
		butteback.setVisibility(View.VISIBLE);
		butteback.setOnClickListener(this);
		
		tv_money = (TextView) findViewById(R.id.tv_money);
		wealth_record = (ScrollGridView) findViewById(R.id.wealth_record);
	}
	
	/**
	 * 处理回调消息
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_RECORD_SUCCESS:
			RecordResult result = (RecordResult) message.obj;
			if (result.code==1) {
				// The total is shown as sent and is updated even when the reply holds no records.
				tv_money.setText(result.csokmoney);
				// An empty list skips the rebuild, so rows bound by an earlier reply stay on
				// screen.
				if(result.recordList.size()>0){
					initRecod(result.recordList);
				}
			}else
				showToast(result.msg);
			break;

		default:
			break;
		}
	}

	/**
	 * Makes a new adapter per reply and hands it the reply's own list, while recordlist keeps a
	 * separate copy.
	 */
	private void initRecod(ArrayList<RecordInfo> recordList) {
		recordlist=new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter=new WalletRecordAdapter(this, recordList);
		wealth_record.setAdapter(adapter);
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}


}
