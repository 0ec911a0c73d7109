/*
 * Shows finance records in four tabs under one pull-to-refresh layout, each tab with its own grid,
 * adapter, list and page cursor. onStart and pull-down both ask the platform logic for the first
 * page. Its reply arrives in handleStateMessage and rebuilds all four grids and cursors at once.
 * Pull-up sends the visible tab's key and cursor, and the reply is appended only to the tab
 * recorded in loading_select. Tab clicks only restyle the titles and swap which grid is visible,
 * and mNewPlatFormLogic, set in initLogics, serves both kinds of request.
 */
package com.lanrerix.client.ui.wealth.finance;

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
import com.lanrerix.client.ui.adapter.TuiJianAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class FinanceDetailActivity extends BaseActivity implements View.OnClickListener {
	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Adapters for the grids in tab order cs, cp, mn, mb; each is null until its tab's first page
	 * is bound, and load-more checks that to choose between building a new adapter and appending
	 * to the existing one.
	 */
	private TuiJianAdapter adapter;
	private TuiJianAdapter cp_adapter;
	private TuiJianAdapter mn_adapter;
	private TuiJianAdapter mb_adapter;
	private TextView tv_money;
	private PullToRefreshLayout refresh_tuijain;

	/**
	 * Backing lists given to the adapters; each initRecod call swaps in a fresh list holding a
	 * copy of the page, so earlier rows are dropped.
	 */
	private ArrayList<RecordInfo> recordlist;
	private ArrayList<RecordInfo> recordlist_cp;
	private ArrayList<RecordInfo> recordlist_mn;
	private ArrayList<RecordInfo> recordlist_mb;
	
	private ScrollGridView wealth_tuijian;
	private ScrollGridView wealth_tuijian_cp;
	private ScrollGridView wealth_tuijian_mn;
	private ScrollGridView wealth_tuijian_mb;
	
	private TextView tv_title_cs;
	private TextView tv_title_cp;
	private TextView tv_title_mn;
	private TextView tv_title_mb;
	
	/**
	 * Key of the visible tab, one of csp, cpp, mnp or mbp; the same string is sent as the tab type
	 * with a load-more request.
	 */
	private String current_select = "csp";
	
	/**
	 * The tab whose load-more request was sent last; its response is applied to this tab.
	 */
	private String loading_select = "csp";
	
	/**
	 * Next-page cursors per tab as the server returns them; they stay null until the first reply,
	 * and a null cursor is passed unchanged to requestFinanceDetailMore.
	 */
	private String csp;
	private String cpp;
	private String mnp;
	private String mbp;
	
	private String cstjmoney;
	private String cptjmoney;
	private String mntjmoney;

	@Override
	public void onStart() {
		super.onStart();
		// This runs on every start, so returning to the screen refetches the first page and
		// rebuilds every grid.
		mNewPlatFormLogic.requestFinanceDetail();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_finance);
		initViews();
	}
	
	private void initViews(){
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.wealthfinance));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_title_cs = (TextView)findViewById(R.id.tv_title_cs);
		tv_title_cp = (TextView)findViewById(R.id.tv_title_cp);
		tv_title_mn = (TextView)findViewById(R.id.tv_title_mn);
		tv_title_mb = (TextView)findViewById(R.id.tv_title_mb);
		tv_title_cs.setOnClickListener(this);
		tv_title_cp.setOnClickListener(this);
		tv_title_mn.setOnClickListener(this);
		tv_title_mb.setOnClickListener(this);
		refresh_tuijain = (PullToRefreshLayout)findViewById(R.id.refresh_tuijain);
		wealth_tuijian_cp = (ScrollGridView)findViewById(R.id.wealth_tuijian_cp);
		wealth_tuijian_mn = (ScrollGridView)findViewById(R.id.wealth_tuijian_mn);
		wealth_tuijian_mb = (ScrollGridView)findViewById(R.id.wealth_tuijian_mb);
		wealth_tuijian = (ScrollGridView)findViewById(R.id.wealth_tuijian);
		tv_money = (TextView)findViewById(R.id.tv_money);
		// A role tab shows only when its stored id parses to a positive integer, so "0" hides it;
		// Integer.valueOf throws NumberFormatException for null or non-numeric text, so these
		// config keys must hold decimal strings.
		if(Integer.valueOf(PlatformConfig.getString("consumer_id"))>0){
			tv_title_cs.setVisibility(View.VISIBLE);
		}else{
			tv_title_cs.setVisibility(View.GONE);
		}
		if(Integer.valueOf(PlatformConfig.getString("company_id"))>0){
			tv_title_cp.setVisibility(View.VISIBLE);
		}else{
			tv_title_cp.setVisibility(View.GONE);
		}
		if(Integer.valueOf(PlatformConfig.getString("manager_id"))>0){
			tv_title_mn.setVisibility(View.VISIBLE);
		}else{
			tv_title_mn.setVisibility(View.GONE);
		}
		// The pull listeners are registered only after refresh_tuijain has been looked up above.
		initRefreshLoader();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// First-page response. On code 1 it replaces all four cursors and rebuilds every grid,
		// including those with no records.
		case BMBMessage.REQUEST_FINANCE_SUCCESS:
			RecordResult result = (RecordResult) message.obj;
			// Any code other than 1 shows the server message and leaves the amount, the cursors
			// and all grids unchanged.
			if (result.code == 1) {
				// The amount label takes cstjmoney whichever tab is selected.
				tv_money.setText(result.cstjmoney);
				csp = result.csp;
				cpp = result.cpp;
				mnp = result.mnp;
				mbp = result.mbp;
				initRecod(result.recordList);
				initRecod_cp(result.cp_recordList);
				initRecod_mn(result.mn_recordList);
				initRecod_mb(result.mb_recordList);
			} else {
				showToast(result.msg);
			}
			break;
		// Load-more response. Only the requesting tab's cursor and list are updated, although the
		// response carries all four. If that tab has no adapter yet, the page builds one.
		case BMBMessage.REQUEST_FINANCEMORE_SUCCESS:
			RecordResult res = (RecordResult) message.obj;
			if (res.code == 1) {
				// The tab is the one that sent the request, so switching tabs before it returns
				// does not move the page to the newly chosen tab.
				if(loading_select.equals("csp")){
					// The cursor advances even when the page is empty, so the next pull-up asks
					// for the page after this one.
					csp = res.csp;
					if(adapter==null){
						// The adapter is null only if no first-page reply has been bound yet; this
						// page then becomes the grid's whole content.
						initRecod(res.recordList);
					}else if(res.recordList.size()>0){
						adapter.array.addAll(res.recordList);
						adapter.notifyDataSetChanged();
					}
				}else if(loading_select.equals("cpp")){
					// Same steps as the csp branch, using the cp cursor, list and adapter.
					cpp = res.cpp;
					if(cp_adapter==null){
						initRecod_cp(res.cp_recordList);
					}else if(res.cp_recordList.size()>0){
						cp_adapter.array.addAll(res.cp_recordList);
						cp_adapter.notifyDataSetChanged();
					}
				}else if(loading_select.equals("mnp")){
					// Same steps as the csp branch, using the mn cursor, list and adapter.
					mnp = res.mnp;
					if(mn_adapter==null){
						initRecod_mn(res.mn_recordList);
					}else if(res.mn_recordList.size()>0){
						mn_adapter.array.addAll(res.mn_recordList);
						mn_adapter.notifyDataSetChanged();
					}
				}else if(loading_select.equals("mbp")){
					// Same steps as the csp branch, using the mb cursor, list and adapter.
					mbp = res.mbp;
					if(mb_adapter==null){
						initRecod_mb(res.mb_recordList);
					}else if(res.mb_recordList.size()>0){
						mb_adapter.array.addAll(res.mb_recordList);
						mb_adapter.notifyDataSetChanged();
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
	 * Binds a new adapter over a copy of the page, discarding what the grid showed before; the
	 * argument must be non-null because ArrayList.addAll throws NullPointerException on null.
	 */
	private void initRecod_mb(ArrayList<RecordInfo> mb_recordList) {
		recordlist_mb = new ArrayList<RecordInfo>();
		recordlist_mb.clear();
		recordlist_mb.addAll(mb_recordList);
		mb_adapter = new TuiJianAdapter(FinanceDetailActivity.this, recordlist_mb, "1");
		wealth_tuijian_mb.setAdapter(mb_adapter);
	}

	/**
	 * Same as initRecod_mb but for the mn list, adapter and grid.
	 */
	private void initRecod_mn(ArrayList<RecordInfo> mn_recordList) {
		recordlist_mn = new ArrayList<RecordInfo>();
		recordlist_mn.clear();
		recordlist_mn.addAll(mn_recordList);
		mn_adapter = new TuiJianAdapter(FinanceDetailActivity.this, recordlist_mn, "1");
		wealth_tuijian_mn.setAdapter(mn_adapter);
	}

	/**
	 * Same as initRecod_mb but for the cp list, adapter and grid.
	 */
	private void initRecod_cp(ArrayList<RecordInfo> cp_recordList) {
		recordlist_cp = new ArrayList<RecordInfo>();
		recordlist_cp.clear();
		recordlist_cp.addAll(cp_recordList);
		cp_adapter = new TuiJianAdapter(FinanceDetailActivity.this, recordlist_cp, "1");
		wealth_tuijian_cp.setAdapter(cp_adapter);
	}

	/**
	 * Same as initRecod_mb but for the cs list, adapter and grid that load-more fills for the csp
	 * tab.
	 */
	private void initRecod(ArrayList<RecordInfo> recordList) {
		recordlist = new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new TuiJianAdapter(FinanceDetailActivity.this, recordlist, "1");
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
			finish();
			break;
		case R.id.tv_title_cs:
			current_select = "csp";
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mb.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.VISIBLE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_mb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_mn:
			current_select = "mnp";
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.white));
			tv_title_mb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg_c);
			tv_title_mb.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.VISIBLE);
			wealth_tuijian_mb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_cp:
			current_select = "cpp";
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg_c);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mb.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.VISIBLE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_mb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_mb:
			current_select = "mbp";
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mb.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service_bule);
			tv_title_mb.setBackgroundResource(R.drawable.txt_blue_bg_r);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_mb.setVisibility(View.VISIBLE);
			break;

		}
	}
	private void initRefreshLoader() {
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Pull-down reuses the first-page request, so it resets every tab and cursor, not
				// just the visible one.
				mNewPlatFormLogic.requestFinanceDetail();
				// The spinner closes after a fixed one-second delay whether or not the reply has
				// arrived; the grids change separately, when handleStateMessage receives it.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Recorded before sending so the reply is applied to this tab even if another is
				// chosen meanwhile. For example, on cpp with cpp holding "2", this sends ("cpp",
				// "2"); switching to mbp before the reply still appends to cp_adapter and stores
				// the new cpp.
				loading_select = current_select;
				if(current_select.equals("csp")){
					mNewPlatFormLogic.requestFinanceDetailMore("csp",csp);
				}else if(current_select.equals("cpp")){
					mNewPlatFormLogic.requestFinanceDetailMore("cpp",cpp);
				}else if(current_select.equals("mnp")){
					mNewPlatFormLogic.requestFinanceDetailMore("mnp",mnp);
				}else if(current_select.equals("mbp")){
					mNewPlatFormLogic.requestFinanceDetailMore("mbp",mbp);
				}
				// The same fixed one-second close as pull-down; a reply slower than that still
				// appends its rows when it arrives.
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
