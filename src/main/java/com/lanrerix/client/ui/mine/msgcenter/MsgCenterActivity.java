/*
 * Shows a message centre split into three tabs keyed csp, cpp and mnp, each with its own grid,
 * adapter and paging cursor. Each start of the activity requests the full list, and its reply
 * stores all three cursors and fills the csp grid. Pulling up sends the selected tab's key with
 * that tab's stored cursor, and the reply advances that cursor and appends to that tab's grid.
 * current_select is the shared state that picks the tab both when the request is sent and when the
 * reply is handled, and only the tab clicks change it.
 */
package com.lanrerix.client.ui.mine.msgcenter;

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
import com.lanrerix.client.ui.adapter.MineMsgCenterAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mine.data.MsgInfo;
import com.lanrerix.platform.request.mine.data.MsgResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {
	private PullToRefreshLayout refresh_tuijain;
	private ScrollGridView wealth_tuijian;
	private ScrollGridView wealth_tuijian_mn;
	private ScrollGridView wealth_tuijian_cp;
	private TextView tv_money, tv_title_cs, tv_title_cp, tv_title_mn;
	private MineMsgCenterAdapter adapter;
	private MineMsgCenterAdapter mn_adapter;
	private MineMsgCenterAdapter cp_adapter;
	private ArrayList<MsgInfo> recordlist;
	private ArrayList<MsgInfo> recordlist_mn;
	private ArrayList<MsgInfo> recordlist_cp;
	private INewPlatFormLogic mNewPlatFormLogic;
	
	/**
	 * Key of the selected tab. onLoadMore and the load-more reply compare it by string equality
	 * against "csp", "cpp" and "mnp".
	 */
	private String current_select = "csp";
	/**
	 * Cursors sent back with each load-more request for their tab. The full list reply sets all
	 * three, and each load-more reply replaces only the selected tab's cursor.
	 */
	private String csp;
	private String cpp;
	private String mnp;
	
	/**
	 * tv_money shows the amount matching the picked tab. mntjmoney is set to "0.00" by each full
	 * list reply.
	 */
	private String cstjmoney;
	private String mntjmoney;
	private String cptjmoney;
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to this screen reloads the list and, through the
		// reply, resets all three cursors.
		mNewPlatFormLogic.requestMsgList();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_msg);
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.msgcenter));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
		tv_title_cp = (TextView) findViewById(R.id.tv_title_cp);
		tv_title_mn = (TextView) findViewById(R.id.tv_title_mn);
		tv_title_cs.setOnClickListener(this);
		tv_title_cp.setOnClickListener(this);
		tv_title_mn.setOnClickListener(this);

		refresh_tuijain = (PullToRefreshLayout) findViewById(R.id.refresh_tuijain);
		wealth_tuijian_cp = (ScrollGridView) findViewById(R.id.wealth_tuijian_cp);
		wealth_tuijian_mn = (ScrollGridView) findViewById(R.id.wealth_tuijian_mn);
		wealth_tuijian = (ScrollGridView) findViewById(R.id.wealth_tuijian);

		tv_money = (TextView) findViewById(R.id.tv_money);
		initRefreshLoader();
	}
	

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// Initial list response. It stores all three cursors and fixes the "mnp" amount at "0.00".
		// The grid adapter is rebuilt, also from an empty list.
		case BMBMessage.REQUEST_MINEMSG_SUCCESS: {
			MsgResult result = (MsgResult) message.obj;
			if (result.code == 1) {
				csp = result.csp;
				cpp = result.cpp;
				mnp = result.mnp;
				mntjmoney = "0.00";
				// Rebuilds only the csp grid. The cpp and mnp adapters keep whatever rows they
				// already held.
				initRecod(result.recordList);
			} else {
				showToast(result.msg);
			}
		}
			break;
		// Load-more response. It advances the selected tab's cursor and appends to that tab's
		// adapter, which the first reply on the "cpp" or "mnp" tab builds.
		case BMBMessage.REQUEST_MINEMSGMORE_SUCCESS: {
			MsgResult res = (MsgResult) message.obj;
			if (res.code == 1) {

				// The reply is routed by current_select when it arrives, not when the request was
				// sent. If the user switches tabs in between, the rows and cursor go to the newly
				// picked tab.
				if (current_select.equals("csp")) {
					csp = res.csp;
					// An empty page still moves the cursor but leaves the csp grid untouched.
					if (res.recordList.size() > 0) {
						// adapter is null only until initRecod has run once.
						if (adapter == null) {
							initRecod(res.recordList);
						} else {
							adapter.array.addAll(res.recordList);
							adapter.notifyDataSetChanged();
						}
					}
				} else if (current_select.equals("cpp")) {
					cpp = res.cpp;
					if (cp_adapter == null) {
						cp_adapter = new MineMsgCenterAdapter(this, res.recordList);
						wealth_tuijian_cp.setAdapter(cp_adapter);
					} else {
						cp_adapter.array.addAll(res.recordList);
						cp_adapter.notifyDataSetChanged();
					}
				} else if (current_select.equals("mnp")) {
					mnp = res.mnp;
					if (mn_adapter == null) {
						mn_adapter = new MineMsgCenterAdapter(this, res.recordList);
						wealth_tuijian_mn.setAdapter(mn_adapter);
					} else {
						mn_adapter.array.addAll(res.recordList);
						mn_adapter.notifyDataSetChanged();
					}
				}
			} else {
				showToast(res.msg);
			}
		}
			break;
		}
	}

	/**
	 * Builds a fresh adapter on the given list and sets it on the csp grid. The recordlist field
	 * is filled as a separate list holding the same rows.
	 */
	private void initRecod(ArrayList<MsgInfo> recordList) {
		recordlist = new ArrayList<MsgInfo>();
		
		recordlist.clear();
		
		recordlist.addAll(recordList);
		// The adapter is built on the argument list, not on recordlist, so rows later added
		// through adapter.array are not added to recordlist.
		adapter = new MineMsgCenterAdapter(this, recordList);
		
			wealth_tuijian.setAdapter(adapter);
	
			
		
		
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		// Each tab case sets current_select and shows that tab's amount. It colours the picked
		// title white on txt_blue_bg and the other two color_blue on txt_service, and makes only
		// that tab's grid visible.
		case R.id.tv_title_cs:
			current_select = "csp";
			tv_money.setText(cstjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.VISIBLE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			break;
		// Same pattern for the mnp tab. Its amount reads "0.00" once a full list reply has been
		// handled.
		case R.id.tv_title_mn:
			current_select = "mnp";
			
			tv_money.setText(mntjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_title_cp:
			current_select = "cpp";
			
			tv_money.setText(cptjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.VISIBLE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			break;
		}
	}

	private void initRefreshLoader() {
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				mNewPlatFormLogic.requestMsgList();

				// Closes the refresh header after a fixed 1000 ms, not when the reply is handled.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout
								.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Sends the picked tab's key with that tab's stored cursor. Before the first list
				// reply, that cursor is still null.
				if (current_select.equals("csp")) {
					mNewPlatFormLogic.requestMsgListMore("csp", csp);
				} else if (current_select.equals("cpp")) {
					mNewPlatFormLogic.requestMsgListMore("cpp", cpp);
				} else if (current_select.equals("mnp")) {
					mNewPlatFormLogic.requestMsgListMore("mnp", mnp);
				}
				// As with refresh, the footer closes after 1000 ms regardless of the reply.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(0);

					}
				}.sendEmptyMessageDelayed(0, 1000);

			}
		});
	}

}
