/*
 * Bean change history with pull-to-refresh. onStart and each pull-down request the first page, and
 * that reply stores csp and rebuilds the adapter. A more-page reply appends rows to the existing
 * adapter, or creates the adapter if none exists yet. Both pull gestures close their indicator
 * after a fixed one-second delay on a Handler instead of waiting for a reply.
 */
package com.lanrerix.client.ui.wealth.bean;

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

public class BeanRecordChangeActivity extends BaseActivity implements
		View.OnClickListener {

	private ScrollGridView wealth_record_change;
	private WalletRecordChangeAdapter adapter;
	
	private PullToRefreshLayout refresh_record;

	private INewPlatFormLogic mNewPlatFormLogic;
	private ArrayList<RecordInfo> recordlist;
	/**
	 * Overwritten by every successful first-page or more-page reply.
	 */
	private String csp;

	@Override
	public void onStart() {
		super.onStart();
		// Called on every start, so returning to the screen replaces the list with the first page
		// again.
		mNewPlatFormLogic.requestWalletRecordChange_bean();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_record_change);
		
		initViews();
	}
	
	private void initViews() {
		TextView tvTitle = (TextView) findViewById(R.id.center);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("报账豆异动记录");
		View butteback =  findViewById(R.id.left_ll);
		butteback.setVisibility(View.VISIBLE);
		butteback.setOnClickListener(this);
		
		refresh_record = (PullToRefreshLayout) findViewById(R.id.refresh_record);
		wealth_record_change = (ScrollGridView) findViewById(R.id.wealth_record_change);
		
		initRefreshLoader();
	}
	

	/**
	 * 处理回调消息
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_RECORDCHANGE_SUCCESS:
			RecordResult result = (RecordResult) message.obj;
			if (result.code==1) {
				// Stored before the rebuild, so it always reflects the most recent successful
				// reply.
				csp=result.csp;
				// A first page replaces the adapter, an empty one too.
				initRecod(result.recordList);
			}else
				showToast(result.msg);
			break;
		case BMBMessage.REQUEST_RECORDCHANGEMORE_SUCCESS:
			RecordResult res = (RecordResult) message.obj;
			if (res.code == 1) {
				csp=res.csp;
				// An empty more-page adds no rows but has still updated csp above.
				if (res.recordList.size() > 0) {
					// Appends to the adapter's own list, or creates the adapter when no first page
					// has done so.
					if (adapter == null) {
						initRecod(res.recordList);
					} else {
						adapter.array.addAll(res.recordList);
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				showToast(res.msg);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The adapter is handed the reply's list, and recordlist holds a separate copy that the
	 * more-page path never updates.
	 */
	private void initRecod(ArrayList<RecordInfo> recordList) {
		recordlist=new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new WalletRecordChangeAdapter(this, recordList);
		wealth_record_change.setAdapter(adapter);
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

	private void initRefreshLoader() {
		refresh_record.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// A refresh refetches the first page, which rebuilds the adapter when it succeeds.
				mNewPlatFormLogic.requestWalletRecordChange_bean();
				// The Handler binds to the looper of the thread running the listener; after 1000
				// ms it marks the refresh finished with state 0, whether or not the reply has
				// arrived.
				new Handler() {
					public void handleMessage(android.os.Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Closes the load-more indicator after the same 1000 ms delay, also with state 0.
				new Handler() {
					public void handleMessage(android.os.Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});

	}

}
