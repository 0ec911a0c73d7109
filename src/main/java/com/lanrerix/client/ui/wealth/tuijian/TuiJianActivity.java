/*
 * Shows a four-tab referral list, each tab a grid of RecordInfo rows shown through TuiJianAdapter,
 * plus a money field with the selected tab's total. onStart and pull-down call requestTuiJian. Its
 * reply rebuilds all four adapters, stores cursors and totals, and shows only the titles whose
 * lists have rows; the cp title also depends on the manager_id setting. Pull-up sends
 * requestTuiJianMore with the selected key and that tab's cursor, and the reply appends rows to
 * the tab recorded in more_select. onClick switches tabs by setting current_select, restyling the
 * titles and showing one grid.
 */
package com.lanrerix.client.ui.wealth.tuijian;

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

/** 推荐列表
 */
public class TuiJianActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Assigned in initLogics and used by onStart and both pull listeners. handleStateMessage reads
	 * its replies by BMBMessage code.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private PullToRefreshLayout refresh_tuijain;
	private ScrollGridView wealth_tuijian;
	/**
	 * Adapters for the cs and cp grids; mn_adapter and tb_adapter cover the other two. Each stays
	 * null until an initRecod method builds it, which load-more checks before appending.
	 */
	private TuiJianAdapter adapter;
	private ArrayList<RecordInfo> recordlist;
	private ArrayList<RecordInfo> recordlist_cp;
	private ScrollGridView wealth_tuijian_cp;
	private TuiJianAdapter cp_adapter;
	private TextView tv_money;
	private TextView tv_title_cs;
	private TextView tv_title_cp;
	private TextView tv_title_mn;
	private ScrollGridView wealth_tuijian_mn;
	/**
	 * Paging cursors per tab, sent by onLoadMore. The first-page reply sets csp, cpp and mnp; tbp
	 * is assigned only in the load-more reply.
	 */
	private String csp;
	private String cpp;
	private String mnp;
	/**
	 * Key of the selected tab: "csp", "cpp", "mnp" or "tbp". The same strings must be used in
	 * onClick, onLoadMore and both reply cases, because the key is sent as the type and, kept at
	 * request time, picks the list to extend.
	 */
	private String current_select = "csp";
	/**
	 * Copied from current_select in onLoadMore. A reply that arrives after the user switched from
	 * "tbp" to "csp" still extends the tb list.
	 */
	private String more_select = "csp";
	private TuiJianAdapter mn_adapter;
	private ArrayList<RecordInfo> recordlist_mn;
	/**
	 * Totals shown by onClick on a tab switch. Each first-page reply sets mntjmoney to the fixed
	 * text "0.00" and tbtjmoney to result.dlmoney.
	 */
	private String cstjmoney;
	private String cptjmoney;
	private String mntjmoney;
	/**
	 * The fourth tab (tb) has its own adapter, title, grid, list copy, cursor and total, handled
	 * like the other three.
	 */
	private TuiJianAdapter tb_adapter;
	private TextView tv_title_tb;
	private ScrollGridView wealth_tuijian_tb;
	private ArrayList<RecordInfo> recordlist_tb;
	private String tbp;
	private String tbtjmoney;

	@Override
	public void onStart() {
		super.onStart();
		mNewPlatFormLogic.requestTuiJian();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_tuijian);
		initViews();
	}

	/**
	 * Needs setContentView first. It wires the back button and four tab titles to onClick, keeps
	 * the four grids and the money field, then installs the pull listeners.
	 */
	private void initViews() {
		TextView title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		title.setText(getString(R.string.wealthtuijian));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_title_cs= (TextView) findViewById(R.id.tv_title_cs);
		tv_title_cp= (TextView) findViewById(R.id.tv_title_cp);
		tv_title_mn= (TextView) findViewById(R.id.tv_title_mn);
		tv_title_tb= (TextView) findViewById(R.id.tv_title_tb);
		tv_title_cs.setOnClickListener(this);
		tv_title_cp.setOnClickListener(this);
		tv_title_mn.setOnClickListener(this);
		tv_title_tb.setOnClickListener(this);
		refresh_tuijain = (PullToRefreshLayout) findViewById(R.id.refresh_tuijain);
		wealth_tuijian_cp = (ScrollGridView) findViewById(R.id.wealth_tuijian_cp);
		wealth_tuijian_mn = (ScrollGridView) findViewById(R.id.wealth_tuijian_mn);
		wealth_tuijian = (ScrollGridView) findViewById(R.id.wealth_tuijian);
		wealth_tuijian_tb = (ScrollGridView) findViewById(R.id.wealth_tuijian_tb);
		tv_money = (TextView) findViewById(R.id.tv_money);
		initRefreshLoader();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case BMBMessage.REQUEST_TUIJIAN_SUCCESS:
			RecordResult result=(RecordResult) msg.obj;
			// Integer.valueOf throws NumberFormatException if the setting is null or not a number.
			// This runs before the code check, so a failed reply still sets the cp title. On
			// success the title is set again further down from the cp list size, and that second
			// setting wins.
			int managerId = Integer.valueOf(PlatformConfig.getString("manager_id")).intValue();
		    if (managerId > 0) {
				tv_title_cp.setVisibility(View.VISIBLE);
			}else{
				tv_title_cp.setVisibility(View.GONE);
			}
		    
			if(result.code==1){
				// Only the cs, cp and tb keys update the money text here. With "mnp" selected the
				// field keeps its earlier text, such as the "0.00" shown by onClick.
				if(current_select.equals("csp")){
					tv_money.setText(result.cstjmoney);
				}else if(current_select.equals("cpp")){
					tv_money.setText(result.cptjmoney);
				}else if(current_select.equals("tbp")){
					tv_money.setText(result.dlmoney);
				}
				csp=result.csp;
				cpp=result.cpp;
				mnp=result.mnp;
				cstjmoney=result.cstjmoney;
				cptjmoney=result.cptjmoney;
				mntjmoney="0.00";
				tbtjmoney= result.dlmoney;
                
				// A tab title is shown only when its list has rows. An empty list hides the title
				// and empties its grid.
				initRecod(result.recordList);
				if(result.recordList.size()>0){
					tv_title_cs.setVisibility(View.VISIBLE);
				}else{
					tv_title_cs.setVisibility(View.GONE);
				}
				initRecod_cp(result.cp_recordList);
				if(result.cp_recordList.size()>0){
					tv_title_cp.setVisibility(View.VISIBLE);
				}else{
					tv_title_cp.setVisibility(View.GONE);
				}
				initRecod_mn(result.mn_recordList);
				if(result.mn_recordList.size()>0){
					tv_title_mn.setVisibility(View.VISIBLE);
				}else{
					tv_title_mn.setVisibility(View.GONE);
				}
				initRecod_tb(result.tb_recordList);
				if(result.tb_recordList.size()>0){
					tv_title_tb.setVisibility(View.VISIBLE);
				}else{
					tv_title_tb.setVisibility(View.GONE);
				}
			}else{
				showToast(result.msg);
				return;
			}
			break;
		// Load-more reply. Rows are appended only to the requested tab's adapter, or fill a new one
		// when none exists yet.
		case BMBMessage.REQUEST_TUIJIANMORE_SUCCESS:
			RecordResult res=(RecordResult) msg.obj;
			if(res.code==1){
				// The branch follows more_select, so each reply goes to the tab that asked. Each
				// branch stores the cursor before the size check; an empty page then leaves the
				// list as it is.
				if(more_select.equals("csp")){
					csp=res.csp;
					if(res.recordList.size()>0){
						if(adapter==null){
							initRecod(res.recordList);
						}else{
							// Appending keeps earlier pages: 10 rows plus a page of 10 give 20
							// rows after notifyDataSetChanged.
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
				}else if(more_select.equals("tbp")){
					tbp=res.mnp;
					if(res.tb_recordList.size()>0){
						if(tb_adapter==null){
							initRecod_tb(res.tb_recordList);
						}else{
							tb_adapter.array.addAll(res.tb_recordList);
							tb_adapter.notifyDataSetChanged();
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
	 * Builds a new adapter around the given list and sets it on the grid, replacing what the grid
	 * showed. recordlist_mn gets a separate copy. The cp, cs and tb versions do the same for their
	 * own grid.
	 */
	private void initRecod_mn(ArrayList<RecordInfo> mn_recordList) {
		recordlist_mn = new ArrayList<RecordInfo>();
		recordlist_mn.clear();
		recordlist_mn.addAll(mn_recordList);
		mn_adapter = new TuiJianAdapter(this, mn_recordList,"1");
		wealth_tuijian_mn.setAdapter(mn_adapter);
	}

	private void initRecod_cp(ArrayList<RecordInfo> cp_recordList) {
		recordlist_cp = new ArrayList<RecordInfo>();
		recordlist_cp.clear();
		recordlist_cp.addAll(cp_recordList);
		// The cp grid is the only one whose adapter is built with "2" instead of "1".
		cp_adapter=new TuiJianAdapter(this, cp_recordList,"2");
		wealth_tuijian_cp.setAdapter(cp_adapter);
	}

	private void initRecod(ArrayList<RecordInfo> recordList) {
		recordlist = new ArrayList<RecordInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new TuiJianAdapter(this, recordList,"1");
		wealth_tuijian.setAdapter(adapter);
	}

	private void initRecod_tb(ArrayList<RecordInfo> tb_recordList) {
		recordlist_tb = new ArrayList<RecordInfo>();
		recordlist_tb.clear();
		recordlist_tb.addAll(tb_recordList);
		// Also used by load-more when tb_adapter is still null. In that case the first load-more
		// page becomes the whole list.
		tb_adapter = new TuiJianAdapter(this, tb_recordList,"1");
		wealth_tuijian_tb.setAdapter(tb_adapter);
		tb_adapter.notifyDataSetChanged();
	}

	@Override
	protected void initLogics() {
		// Fetches the logic by interface from LogicFactory before onStart uses it.
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			TuiJianActivity.this.finish();
			break;
		case R.id.tv_title_cs:
			current_select="csp";
			tv_money.setText(cstjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_service_bule);
			wealth_tuijian.setVisibility(View.VISIBLE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_mn:
			current_select="mnp";
			tv_money.setText(mntjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.white));
			tv_title_tb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg2);
			tv_title_tb.setBackgroundResource(R.drawable.txt_service_bule);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.VISIBLE);
			wealth_tuijian_tb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_cp:
			current_select="cpp";
			tv_money.setText(cptjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg_r);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_service_bule);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.VISIBLE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.GONE);
			break;
		case R.id.tv_title_tb:
			current_select="tbp";
			tv_money.setText(tbtjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_blue_bg_c);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.VISIBLE);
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
				mNewPlatFormLogic.requestTuiJian();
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
				// The cursor sent matches the key: on the tb tab this sends ("tbp", tbp). For any
				// other key nothing is sent, but the spinner still closes.
				if(current_select.equals("csp")){
					mNewPlatFormLogic.requestTuiJianMore(current_select,csp);
				}else if(current_select.equals("cpp")){
					mNewPlatFormLogic.requestTuiJianMore(current_select,cpp);
				}else if (current_select.equals("mnp")) {
					mNewPlatFormLogic.requestTuiJianMore(current_select,mnp);
				}else if (current_select.equals("tbp")) {
					mNewPlatFormLogic.requestTuiJianMore(current_select,tbp);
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
