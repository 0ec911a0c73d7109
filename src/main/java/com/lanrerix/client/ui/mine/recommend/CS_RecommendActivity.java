/*
 * Shows one generation of recommended consumers in a paged grid. MyRecommendActivity fills the
 * static model1, model2, model3, grade and grade_num before starting this screen, and initViews
 * reads them once: grade picks the heading, the count and which list to show. initRecod copies the
 * first page entries of that list into a fresh adapter. Pull-to-refresh resets page to 20 and
 * load-more grows it by 20, and each pull rebuilds the adapter from the static list without
 * sending a request.
 */
package com.lanrerix.client.ui.mine.recommend;

import android.app.Dialog;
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
import com.lanrerix.platform.request.mine.data.RecomInfo;
import com.lanrerix.platform.request.mine.data.RecomResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 财源推荐
 */
public class CS_RecommendActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout ll_cs_recommend;

	private INewPlatFormLogic mNewPlatFormLogic;
	private Dialog progressDialog;

	/**
	 * Static so the parent screen can hand over the lists without an Intent; they keep their
	 * values across launches, and the parent only assigns a non-empty list, so an empty reply
	 * leaves the list stored by an earlier reply in place.
	 */
	public static ArrayList<RecomInfo> model1;
	public static ArrayList<RecomInfo> model2;
	public static ArrayList<RecomInfo> model3;

	private TextView tv_title_cs;

	private PullToRefreshLayout refresh_tuijain;
	private ScrollGridView wealth_tuijian;

	private ArrayList<RecomInfo> recordlist;

	private MineRecomAdapter adapter;

	private TextView tv_tj_desc;

	/**
	 * Only "1", "2" or "3" select a list; any other value leaves the heading, the count and the
	 * grid untouched. Stays "1" until the parent sets it.
	 */
	public static String grade = "1";

	public static String grade_num;
	private String cstjnum1;
	/**
	 * Count of entries to show, not a page index: 20 shows entries 0 to 19, and 40 shows entries 0
	 * to 39.
	 */
	private int page = 20;
	private TextView tv_tj_all;

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_cs_myrecommend);
		initViews();
	}

	private void initViews() {

		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.myrecomend));

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		ll_cs_recommend = (LinearLayout) findViewById(R.id.ll_cs_recommend);

		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);

		tv_title_cs.setOnClickListener(this);

		refresh_tuijain = (PullToRefreshLayout) findViewById(R.id.refresh_tuijain);
		wealth_tuijian = (ScrollGridView) findViewById(R.id.wealth_tuijian);

		tv_tj_all = (TextView) findViewById(R.id.tv_tj_all);
		tv_tj_desc = (TextView) findViewById(R.id.tv_tj_desc);

		// A list that is null or empty skips initRecod here, so the grid keeps no adapter until a
		// pull finds entries.
		if (grade.equals("1")) {
			tv_tj_desc.setText("推荐消费者第一代：");
			tv_tj_all.setText(grade_num + "人");
			if (model1 != null && model1.size() > 0) {
				initRecod(model1, page);
			}
		} else if (grade.equals("2")) {
			tv_tj_desc.setText("推荐消费者第二代：");
			tv_tj_all.setText(grade_num + "人");
			if (model2 != null && model2.size() > 0) {
				initRecod(model2, page);
			}
		} else if (grade.equals("3")) {
			tv_tj_desc.setText("推荐消费者第三代：");
			tv_tj_all.setText(grade_num + "人");
			if (model3 != null && model3.size() > 0) {
				initRecod(model3, page);
			}
		}

		initRefreshLoader();
	}

	private void initRecod(ArrayList<RecomInfo> model, int page) {
		// the list is only set once the recommendation request returned entries
		if (model == null) {
			return;
		}
		// Each call builds a new list and a new adapter instead of appending, so the grid always
		// holds exactly the first page entries of model.
		recordlist = new ArrayList<RecomInfo>();
		recordlist.clear();
		// Copies min(page, size) entries: with 45 entries and page 40 it copies 40, and at page 60
		// it copies all 45.
		if (model.size() > page) {
			for (int i = 0; i < page; i++) {
				RecomInfo recom = model.get(i);
				recordlist.add(recom);
			}
		} else {
			for (int i = 0; i < model.size(); i++) {
				RecomInfo recom = model.get(i);
				recordlist.add(recom);
			}
		}
		adapter = new MineRecomAdapter(CS_RecommendActivity.this, recordlist,
				"2");
		wealth_tuijian.setAdapter(adapter);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_MINERECOM_SUCCESS: {
			dismissDialog(progressDialog);
			RecomResult result = (RecomResult) message.obj;
			if (result.code != 1) {
				showToast(result.msg);
				return;
			}

			break;
		}
		default:
			break;
		}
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
		}
	}

	private void initRefreshLoader() {
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				// Refresh only goes back to the first 20 local entries; new data reaches this
				// screen only when the parent screen stores new lists.
				page = 20;
				if (grade.equals("1")) {
					initRecod(model1, page);
				} else if (grade.equals("2")) {
					initRecod(model2, page);
				}
				if (grade.equals("3")) {
					initRecod(model3, page);
				}

				// The rebuild above runs synchronously, so the spinner is closed after a fixed
				// 1000 ms delay on this thread's looper.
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
				// Grows by 20 on every pull, even past the list size; once page exceeds the size,
				// initRecod copies the whole list.
				page = page + 20;
				if (grade.equals("1")) {
					initRecod(model1, page);
				} else if (grade.equals("2")) {
					initRecod(model2, page);
				}
				if (grade.equals("3")) {
					initRecod(model3, page);
				}

				// 加载更多操作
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
