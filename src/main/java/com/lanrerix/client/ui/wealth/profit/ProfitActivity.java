/*
 * Shows a three-tab rebate screen where each tab lists RecordInfo rows in its own grid, and one
 * shared money field shows the selected tab's total. onStart and pull-down request the first page
 * of all tabs through INewPlatFormLogic. That reply arrives in handleStateMessage, which rebuilds
 * all three adapters and stores each tab's paging cursor and total. Pull-up sends
 * requestProfitMore for the selected tab with its cursor, and that reply appends rows to that tab
 * only. onClick switches tabs by setting current_select, restyling the titles and showing one
 * grid.
 */
package com.lanrerix.client.ui.wealth.profit;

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
import com.lanrerix.client.ui.adapter.WalletRecordAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/** 推荐返利
 */
public class ProfitActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Assigned in initLogics. onStart and both pull listeners call it, and handleStateMessage
	 * reads its replies by BMBMessage code.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private PullToRefreshLayout refresh_tuijain;
	private ScrollGridView wealth_tuijian;
	/**
	 * Adapter of the cs grid; cp_adapter and mn_adapter do the same for the other tabs. A
	 * load-more reply checks it for null because only a first-page reply or a first load-more
	 * builds it.
	 */
	private WalletRecordAdapter adapter;
	/**
	 * Copies made by the initRecod methods; the adapters are built from the reply lists passed in,
	 * not from these copies.
	 */
	private ArrayList<RecordInfo> recordlist;
	private ArrayList<RecordInfo> recordlist_cp;
	private ScrollGridView wealth_tuijian_cp;
	private WalletRecordAdapter cp_adapter;
	private TextView tv_money;
	private TextView tv_title_cs;
	private TextView tv_title_cp;
	private TextView tv_title_mn;
	private ScrollGridView wealth_tuijian_mn;
	/**
	 * Paging cursors, one per tab. They are taken from each reply and passed back to
	 * requestProfitMore. A load-more reply replaces only the requested tab's cursor.
	 */
	private String csp;
	private String cpp;
	private String mnp;
	/**
	 * Key of the selected tab: "csp", "cpp" or "mnp". It is sent as the type to requestProfitMore
	 * and, kept at request time, decides which list a load-more reply extends, so the same strings
	 * must be used in onClick, onLoadMore and handleStateMessage.
	 */
	private String current_select = "csp";
	/**
	 * Copied from current_select in onLoadMore. If the user switches from "csp" to "cpp" before
	 * the reply arrives, the reply still extends the cs list.
	 */
	private String more_select = "csp";
	private WalletRecordAdapter mn_adapter;
	private ArrayList<RecordInfo> recordlist_mn;
	/**
	 * Totals cached from the last successful first-page reply and shown by onClick on a tab
	 * switch; they are null until then. cstjmoney holds result.csokmoney and mntjmoney holds
	 * result.mnokmoney.
	 */
	private String cstjmoney;
	private String cptjmoney;
	private String mntjmoney;

	@Override
	public void onStart() {
		super.onStart();
		mNewPlatFormLogic.requestProfit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_profit);
		initViews();
	}

	/**
	 * Needs setContentView to have run first. It wires the back button and the three tab titles to
	 * onClick, keeps the three grids and the money field, then installs the pull listeners.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		title.setText(getString(R.string.wealthprofit));
		
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_title_cs= (TextView) findViewById(R.id.tv_title_cs);
		tv_title_cp= (TextView) findViewById(R.id.tv_title_cp);
		tv_title_mn= (TextView) findViewById(R.id.tv_title_mn);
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
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// First-page reply. It resets the cursors and totals of all tabs. The money field shows
		// the selected tab's total.
		case BMBMessage.REQUEST_PROFIT_SUCCESS:
			RecordResult result=(RecordResult) msg.obj;
			if(result.code==1){
				// With "cpp" selected this shows cptjmoney and with "mnp" mnokmoney; any other
				// key, including the default "csp", shows csokmoney.
				tv_money.setText(current_select.equals("cpp")?result.cptjmoney:current_select.equals("mnp")?result.mnokmoney:result.csokmoney);
				csp=result.csp;
				cpp=result.cpp;
				mnp=result.mnp;
				cstjmoney=result.csokmoney;
				cptjmoney=result.cptjmoney;
				mntjmoney=result.mnokmoney;
				// Every tab's adapter is replaced, also by an empty list.
				initRecod(result.recordList);
				initRecod_cp(result.cp_recordList);
				initRecod_mn(result.mn_recordList);
			}else{
				showToast(result.msg);
				return;
			}
			break;
		// Load-more reply. Only the requested tab is extended, and its rows are appended to the
		// existing adapter, or fill a new one when none exists yet.
		case BMBMessage.REQUEST_PROFITMORE_SUCCESS:
			RecordResult res=(RecordResult) msg.obj;
			if(res.code==1){
				// The branch follows more_select, not current_select, so each reply goes to the
				// tab that asked for it. The cursor is stored before the size check, so an empty
				// page still moves it on and then leaves the list as it is.
				if(more_select.equals("csp")){
					csp=res.csp;
					if(res.recordList.size()>0){
						if(adapter==null){
							initRecod(res.recordList);
						}else{
							// Appending keeps earlier pages: 10 rows on screen plus a page of 10
							// give 20 rows after notifyDataSetChanged.
							adapter.array.addAll(res.recordList);
							adapter.notifyDataSetChanged();
						}
					}else{
						return;
					}
				}else if(more_select.equals("cpp")){
					cpp=res.cpp;
					if(res.cp_recordList.size()>0){
						if(cp_adapter==null){
							initRecod_cp(res.cp_recordList);
						}else{
							cp_adapter.array.addAll(res.cp_recordList);
							cp_adapter.notifyDataSetChanged();
						}
					}else{
						return;
					}
					
				}else if(more_select.equals("mnp")){
					mnp=res.mnp;
					if(res.mn_recordList.size()>0){
						if(mn_adapter==null){
							initRecod_mn(res.mn_recordList);
						}else{
							mn_adapter.array.addAll(res.mn_recordList);
							mn_adapter.notifyDataSetChanged();
						}
					}else{
						return;
					}
				}
			
		    }else{
			showToast(res.msg);
			return;
		   }
			break;

		default:
			break;
		}
	}

	/**
	 * Each call builds a new adapter around the given list and sets it on the grid, which replaces
	 * everything the grid showed before. initRecod_cp and initRecod do the same for their own grid
	 * and fields.
	 */
	private void initRecod_mn(ArrayList<RecordInfo> mn_recordList) {
		recordlist_mn = new ArrayList<RecordInfo>();
		recordlist_mn.clear();
		recordlist_mn.addAll(mn_recordList);
		mn_adapter = new WalletRecordAdapter(this, mn_recordList);
		wealth_tuijian_mn.setAdapter(mn_adapter);
	}

	private void initRecod_cp(ArrayList<RecordInfo> cp_recordList) {
		recordlist_cp = new ArrayList<RecordInfo>();
		recordlist_cp.clear();
		recordlist_cp.addAll(cp_recordList);
		cp_adapter=new WalletRecordAdapter(this, cp_recordList);
		wealth_tuijian_cp.setAdapter(cp_adapter);
	}

	private void initRecod(ArrayList<RecordInfo> recordList) {
		recordlist = new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new WalletRecordAdapter(this, recordList);
		wealth_tuijian.setAdapter(adapter);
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
			ProfitActivity.this.finish();
			break;
		case R.id.tv_title_cs:
			current_select="csp";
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
		case R.id.tv_title_mn:
			current_select="mnp";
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
			current_select="cpp";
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

		default:
			break;
		}
	}

	private void initRefreshLoader() {
		// 设置下拉刷新与上拉加载更多的监听器
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				mNewPlatFormLogic.requestProfit();
				// 下拉刷新操作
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
				// 加载更多操作
				more_select=current_select;
				// The cursor sent matches the key: on the cp tab this sends ("cpp", cpp). For a
				// key outside the three nothing is sent, but the spinner still closes after 1000
				// ms.
				if(current_select.equals("csp")){
					mNewPlatFormLogic.requestProfitMore(current_select,csp);
				}else if(current_select.equals("cpp")){
					mNewPlatFormLogic.requestProfitMore(current_select,cpp);
				}else if (current_select.equals("mnp")) {
					mNewPlatFormLogic.requestProfitMore(current_select,mnp);
				}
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
