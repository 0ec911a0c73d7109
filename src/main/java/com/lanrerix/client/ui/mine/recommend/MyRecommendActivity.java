/*
 * Requests the recommendation summary behind a progress dialog, and handleStateMessage applies the
 * reply: counts, paging values, the three consumer generation lists handed to
 * CS_RecommendActivity's statics, and new enterprise and mn grids. Tab clicks set current_select,
 * which decides the key and paging value that load-more sends with requestMineRecomMore, and the
 * more-reply appends rows to that tab's adapter. Tapping a generation label stores the grade and
 * its count in CS_RecommendActivity's statics and then opens it. Refresh repeats the first
 * request, whose reply rebuilds the enterprise and mn adapters.
 */
package com.lanrerix.client.ui.mine.recommend;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.MineRecomAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.RecomInfo;
import com.lanrerix.platform.request.mine.data.RecomResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 我的推荐
 */
public class MyRecommendActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_tj1;
	private TextView tv_tj2;
	private TextView tv_tj3;
	private LinearLayout ll_cs_recommend;

	private INewPlatFormLogic mNewPlatFormLogic;
	private Dialog progressDialog;

	private ArrayList<RecomInfo> recordlist;
	private ArrayList<RecomInfo> recordlist_cp;
	private ArrayList<RecomInfo> recordlist_mn;

	private ArrayList<RecomInfo> record1;
	private ArrayList<RecomInfo> record2;
	private ArrayList<RecomInfo> record3;

	private TextView tv_title_cs;
	private TextView tv_title_cp;
	private TextView tv_title_mn;

	private PullToRefreshLayout refresh_tuijain;
	private ScrollGridView wealth_tuijian;
	private ScrollGridView wealth_tuijian_cp;
	private ScrollGridView wealth_tuijian_mn;

	private MineRecomAdapter adapter;
	private MineRecomAdapter cp_adapter;
	private MineRecomAdapter mn_adapter;

	private TextView tv_tj_desc;

	/**
	 * Holds result.cstjnum and is shown as the consumer total followed by 人.
	 */
	private String cstjmoney;
	private String cstjnum1;
	private String cstjnum2;
	private String cstjnum3;
	private String cptjmoney;
	private String mntjmoney;

	/**
	 * Paging values from the last reply for each tab, sent back by onLoadMore; a successful
	 * more-reply overwrites cpp or mnp, so the next pull sends the newer value.
	 */
	private String csp;
	private String cpp;
	private String mnp;

	/**
	 * One of "csp", "cpp" or "mnp"; it picks which tab load-more requests for and which adapter
	 * the more-reply updates.
	 */
	private String current_select = "csp";// 当前处于
	private TextView tv_tj_all;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_myrecommend);
		initViews();
	}

	private void initViews() {

		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.myrecomend));

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_tj1 = (TextView) findViewById(R.id.tv_tj1);
		tv_tj1.setOnClickListener(this);
		tv_tj2 = (TextView) findViewById(R.id.tv_tj2);
		tv_tj2.setOnClickListener(this);
		tv_tj3 = (TextView) findViewById(R.id.tv_tj3);
		tv_tj3.setOnClickListener(this);

		ll_cs_recommend = (LinearLayout) findViewById(R.id.ll_cs_recommend);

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

		tv_tj_all = (TextView) findViewById(R.id.tv_tj_all);
		tv_tj_desc = (TextView) findViewById(R.id.tv_tj_desc);

		// In this class the dialog is dismissed only by the REQUEST_MINERECOM_SUCCESS branch.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();

		// mNewPlatFormLogic is assigned in initLogics; it must be set by this point or this call
		// throws a NullPointerException.
		mNewPlatFormLogic.requestMineRecom();

		// Integer.valueOf throws NumberFormatException when manager_id is null or not numeric;
		// only a positive id shows the enterprise tab.
		if (Integer.valueOf(PlatformConfig.getString("manager_id")) > 0) {
			tv_title_cp.setVisibility(View.VISIBLE);
		} else {
			tv_title_cp.setVisibility(View.GONE);
		}

		initRefreshLoader();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_MINERECOM_SUCCESS: {
			dismissDialog(progressDialog);
			RecomResult result = (RecomResult) message.obj;
			// On any code other than 1 only the message is shown and no field changes, so the
			// values from an earlier reply stay on screen.
			if (result.code == 1) {
				csp = result.csp;
				cpp = result.cpp;
				mnp = result.mnp;
				cstjmoney = result.cstjnum;
				cptjmoney = result.cptjnum;
				// The mn total is a fixed string rather than a value read from the reply.
				mntjmoney = "0.00";
				cstjnum1 = result.cstjnum1;
				cstjnum2 = result.cstjnum2;
				cstjnum3 = result.cstjnum3;

				// The consumer total goes into tv_tj_all because current_select starts on the
				// consumer tab.
				tv_tj_all.setText(cstjmoney + "人");
				tv_tj1.setText("一级会员(" + cstjnum1 + ")");
				tv_tj2.setText("二级会员(" + cstjnum2 + ")");
				tv_tj3.setText("三级会员(" + cstjnum3 + ")");

				// Each generation list is stored only when non-empty, so an empty list leaves the
				// earlier one in CS_RecommendActivity; size() throws if the reply carries null
				// here.
				if (result.recordList_tj1.size() > 0) {
					CS_RecommendActivity.model1 = result.recordList_tj1;
				}

				if (result.recordList_tj2.size() > 0) {
					CS_RecommendActivity.model2 = result.recordList_tj2;
				}

				if (result.recordList_tj3.size() > 0) {
					CS_RecommendActivity.model3 = result.recordList_tj3;
				}

				// The enterprise grid gets an adapter here only when this first list is non-empty. The
				// load-more branch appends to that adapter, or creates it when none exists yet.
				if (result.cp_recordList.size() > 0) {
					initRecod_cp(result.cp_recordList);
				}

				// Like the enterprise grid, the mn grid is rebuilt from this first page on every
				// full reply, which drops rows added by load-more.
				if (result.mn_recordList.size() > 0) {
					initRecod_mn(result.mn_recordList);
				}
			} else {
				showToast(result.msg);
				return;
			}
			break;
		}
		case BMBMessage.REQUEST_MINERECOMMORE_SUCCESS:
			RecomResult res = (RecomResult) message.obj;
			if (res.code == 1) {

				// On the consumer tab the more-reply changes nothing, so csp keeps the value from
				// the full reply.
				if (current_select.equals("csp")) {
				} else if (current_select.equals("cpp")) {// 企业
					// The cursor is stored before the rows are applied, so the next load-more on
					// this tab sends this reply's value.
					cpp = res.cpp;
					if (res.cp_recordList.size() > 0) {
						if (cp_adapter == null) {
							initRecod_cp(res.cp_recordList);
						} else {
							// Appends to the adapter's own list and redraws; rows keep adding up
							// until a full reply rebuilds the adapter.
							cp_adapter.array.addAll(res.cp_recordList);
							cp_adapter.notifyDataSetChanged();
						}
					}
				} else if (current_select.equals("mnp")) {
					mnp = res.mnp;
					if (res.mn_recordList.size() > 0) {
						if (mn_adapter == null) {
							initRecod_mn(res.mn_recordList);
						} else {
							mn_adapter.array.addAll(res.mn_recordList);
							mn_adapter.notifyDataSetChanged();
						}
					}
				}
			} else {
				// A failed more-reply leaves the tab's paging value as it was, so the next pull
				// sends the same request again.
				showToast(res.msg);
				return;
			}

			break;
		default:
			break;
		}
	}

	/**
	 * Creates a new adapter on the mn grid, replacing any earlier one; the adapter receives the
	 * reply list itself, while recordlist_mn holds a separate copy.
	 */
	private void initRecod_mn(ArrayList<RecomInfo> mn_recordList) {
		// 管理
		recordlist_mn = new ArrayList<RecomInfo>();
		recordlist_mn.clear();
		recordlist_mn.addAll(mn_recordList);
		mn_adapter = new MineRecomAdapter(MyRecommendActivity.this,
				mn_recordList, "1");
		wealth_tuijian_mn.setAdapter(mn_adapter);
	}

	private void initRecod_cp(ArrayList<RecomInfo> cp_recordList) {
		// 企业
		recordlist_cp = new ArrayList<RecomInfo>();
		recordlist_cp.clear();
		recordlist_cp.addAll(cp_recordList);
		cp_adapter = new MineRecomAdapter(MyRecommendActivity.this,
				cp_recordList, "2");
		wealth_tuijian_cp.setAdapter(cp_adapter);
	}

	private void initRecod(ArrayList<RecomInfo> recordList) {
		// 消费者
		recordlist = new ArrayList<RecomInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new MineRecomAdapter(MyRecommendActivity.this, recordList,
				"1");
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
		case R.id.tv_title_cs:

			// Consumer tab: highlights its title, shows only the consumer grid plus
			// ll_cs_recommend, and restores the consumer total.
			current_select = "csp";

			tv_tj_desc.setText("推荐消费者：");
			tv_tj_all.setText(cstjmoney + "人");

			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));

			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);

			wealth_tuijian.setVisibility(View.VISIBLE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);

			ll_cs_recommend.setVisibility(View.VISIBLE);
			break;
		// The mn tab does not change tv_tj_desc and shows the fixed total without a unit.
		case R.id.tv_title_mn:
			current_select = "mnp";

			tv_tj_all.setText(mntjmoney);

			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.VISIBLE);

			ll_cs_recommend.setVisibility(View.GONE);
			break;
		case R.id.tv_title_cp:
			current_select = "cpp";

			tv_tj_desc.setText("推荐企业：");
			tv_tj_all.setText(cptjmoney + "家");

			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.VISIBLE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			ll_cs_recommend.setVisibility(View.GONE);
			break;
		// The statics must be set before startActivity because CS_RecommendActivity reads them
		// once in its initViews; a tap before the first reply opens it with lists that are null or
		// left over from an earlier reply.
		case R.id.tv_tj1:
			CS_RecommendActivity.grade = "1";
			CS_RecommendActivity.grade_num = cstjnum1;
			startActivity(new Intent(MyRecommendActivity.this,
					CS_RecommendActivity.class));
			break;
		case R.id.tv_tj2:
			CS_RecommendActivity.grade = "2";
			CS_RecommendActivity.grade_num = cstjnum2;
			startActivity(new Intent(MyRecommendActivity.this,
					CS_RecommendActivity.class));
			break;
		case R.id.tv_tj3:
			CS_RecommendActivity.grade = "3";
			CS_RecommendActivity.grade_num = cstjnum3;
			startActivity(new Intent(MyRecommendActivity.this,
					CS_RecommendActivity.class));
			break;
		}
	}

	private void initRefreshLoader() {
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh re-runs the full request, and its reply resets the enterprise and mn
				// grids to their first pages.
				mNewPlatFormLogic.requestMineRecom();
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
				if (current_select.equals("csp")) {
					mNewPlatFormLogic.requestMineRecomMore("csp", csp);
				} else if (current_select.equals("cpp")) {// 企业
					mNewPlatFormLogic.requestMineRecomMore("cpp", cpp);
				} else if (current_select.equals("mnp")) {
					mNewPlatFormLogic.requestMineRecomMore("mnp", mnp);
				}

				// The spinner closes after a fixed 1000 ms whether or not the reply has arrived;
				// the reply is applied later in handleStateMessage.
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
