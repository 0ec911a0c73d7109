/*
 * Earnings-record screen. It requests the record on every start and, on a successful reply, shows
 * the total from csokmoney and fills the grid with the returned entries. The grid is rebuilt only
 * when the reply has at least one entry, and there is no paging.
 */
package com.lanrerix.client.ui.wealth.wallet;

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

/**
 * 收益记录
 */
public class WalletRecordActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;

	private TextView tv_money;

	private ScrollGridView wealth_record;
	private WalletRecordAdapter adapter;
	private ArrayList<RecordInfo> recordlist;

	@Override
	public void onStart() {
		super.onStart();
		// Because the request runs on every start, both the total and the list are reloaded each
		// time the screen becomes visible.
		mNewPlatFormLogic.requestWalletRecord();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_record);
		initViews();
	}

	private void initViews(){
		final TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText( getString( R.string.walletrecord) );

		final View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_money = (TextView) findViewById(R.id.tv_money);
		wealth_record = (ScrollGridView) findViewById(R.id.wealth_record);
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_RECORD_SUCCESS:/*钱包收益记录*/
			RecordResult result = (RecordResult) message.obj;
			// Code 1 marks success; any other code shows the server's message and leaves the
			// current views as they are.
			if(result.code == 1){
				tv_money.setText(result.csokmoney);
				// An empty list leaves whatever adapter an earlier reply set, so old rows stay
				// visible.
				if(result.recordList.size() > 0){
					initRecod(result.recordList);
				}
			}else{
				showToast(result.msg);
			}
			break;

		default:
			break;
		}
	}

	private void initRecod(ArrayList<RecordInfo> recordList){
		// The adapter is built over the reply's list itself, not over the recordlist copy made
		// here.
		recordlist = new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new WalletRecordAdapter(this,recordList);
		wealth_record.setAdapter(adapter);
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

		default:
			break;
		}
	}

}
