/*
 * Claim-record screen with pull-to-refresh paging. Starting the screen and pulling down both
 * request the first page, whose reply rebuilds the adapter. Pulling up requests the next page with
 * the csp cursor saved from the last successful reply, and that reply is appended to the adapter's
 * array. Every successful reply, first page or later page, overwrites csp. The refresh and
 * load-more indicators are closed by a fixed one-second timer, not by the arrival of a reply.
 */
package com.lanrerix.client.ui.wealth.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WalletRecordChangeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 领取记录
 */
public class WalletRecordChangeActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;

	private PullToRefreshLayout refresh_record;
	private ScrollGridView wealth_record_change;
	private WalletRecordChangeAdapter adapter;
	private ArrayList<RecordInfo> recordlist;
	/**
	 * Paging cursor taken from the last successful reply; it is null until one arrives and is sent
	 * with every load-more request.
	 */
	private String csp;
	
	@Override
	public void onStart() {
		super.onStart();
		//领取记录
		mNewPlatFormLogic.requestWalletRecordChange();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_record_change);
		initViews();
	}

	private void initViews(){
		final TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText( getString( R.string.walletrecordchange) );

		final View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		refresh_record = (PullToRefreshLayout) findViewById(R.id.refresh_record);
		wealth_record_change = (ScrollGridView) findViewById(R.id.wealth_record_change);
		
		initRefreshLoader();
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_RECORDCHANGE_SUCCESS:/*領取拉币记录*/
			RecordResult result = (RecordResult) message.obj;
			if(result.code == 1){
				// A first-page reply resets the cursor, so a pull-down restarts paging from what
				// the server returns here.
				csp = result.csp;
				// Unlike the load-more path, this runs even for an empty list, so a refresh that
				// returns no rows clears the grid.
				initRecod(result.recordList);
			}else{
				showToast(result.msg);
			}
			break;
			
		case BMBMessage.REQUEST_RECORDCHANGEMORE_SUCCESS:/*領取拉币记录更多*/
			RecordResult more = (RecordResult) message.obj;
			if(more.code == 1){
				// The cursor is updated even when the page has no entries.
				csp = more.csp;
				if(more.recordList.size() > 0){
					// Appends to the adapter's own list, or creates the adapter when no first page
					// has done so.
					if(adapter == null){
						initRecod(more.recordList);
					}else{
						// Appending to adapter.array changes the list the adapter was built with,
						// and notifyDataSetChanged redraws it.
						adapter.array.addAll(more.recordList);
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				showToast(more.msg);
			}
			break;

		default:
			break;
		}
	}

	private void initRecod(ArrayList<RecordInfo> recordList){
		recordlist = new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		// The adapter gets the reply's list itself, so later appends through adapter.array grow
		// that list, not the recordlist copy.
		adapter = new WalletRecordChangeAdapter(this,recordList);
		wealth_record_change.setAdapter(adapter);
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
	
	private void initRefreshLoader(){
		refresh_record.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				mNewPlatFormLogic.requestWalletRecordChange();
				// After 1000 ms the indicator is finished with 0, even if the request has not yet
				// been answered.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

				// Sends the saved cursor, which is still null if no reply has succeeded yet.
				mNewPlatFormLogic.requestWalletRecordChangeMore(csp);
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
