/*
 * Searches shops as the user types and lists the results. Each edit of the search box sends
 * requestCateShopList with the trimmed text and the city and coordinates from PlatformConfig. The
 * REQUEST_CATESHOPLIST_SUCCESS reply rebuilds the list adapter. A pull-down repeats the search
 * with "10" instead of "20" in the same argument position. mNewPlatFormLogic is set only in
 * initLogics, so that must run before the first keystroke or refresh.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.BZBCategoryAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class ShopSearchActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic mMarketLogic;// 搜索接口
	private ClearEditText et_search;
	private LinearLayout ll_back;
	private INewPlatFormLogic mNewPlatFormLogic;// 分类店铺接口

	private PullableListView lv_shop_list;
	private BZBCategoryAdapter cateadapter;
	private int page = 1;
	public ArrayList<MyCommentInfo> shoplist;
	private PullToRefreshLayout refresh_shopsearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopsearchactivity);
		initView();
	}

	private void initView() {
		refresh_shopsearch = (PullToRefreshLayout) findViewById(R.id.refresh_shopsearch);
		lv_shop_list = (PullableListView) findViewById(R.id.lv_shop_list);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		et_search = (ClearEditText) findViewById(R.id.et_search_shop);
		et_search.setHint("输入商家名、地点 ");
		// afterTextChanged fires on every edit, so each keystroke sends a new request. Clearing
		// the box sends an empty query. Replies are applied in arrival order.
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				mNewPlatFormLogic
						.requestCateShopList(et_search.getText().toString()
								.trim(), PlatformConfig
								.getString("current_city"), PlatformConfig
								.getString("current_lon"), PlatformConfig
								.getString("current_lat"), "", "离我最近", "", "0",
								"20", "0", "0", "0");
			}
		});
		initRefreshLoader();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_CATESHOPLIST_SUCCESS:
			MyCommentResult shop = (MyCommentResult) message.obj;
			// Code 1 with a null list installs an empty adapter, so results from the last query do
			// not linger. A non-1 code keeps the old list and shows the message.
			if (shop.code == 1) {
				if (shop.commentList != null) {
					initshoplist(shop.commentList);
				} else {
					shoplist = new ArrayList<MyCommentInfo>();
					shoplist.clear();
					cateadapter = new BZBCategoryAdapter(this, shoplist);// 类别adapter
					lv_shop_list.setAdapter(cateadapter);
				}
			} else {
				showToast(shop.msg);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Copies the results into a new list and sets a new adapter on every reply, instead of
	 * appending. The page field plays no part.
	 */
	private void initshoplist(ArrayList<MyCommentInfo> commentList) {
		shoplist = new ArrayList<MyCommentInfo>();
		shoplist.clear();
		shoplist.addAll(commentList);
		cateadapter = new BZBCategoryAdapter(this, shoplist);
		lv_shop_list.setAdapter(cateadapter);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	/**
	 * Wires pull-to-refresh so both gestures close their indicator after a fixed 1000 ms.
	 */
	private void initRefreshLoader() {

		refresh_shopsearch.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				// Like the text watcher, refresh takes the city from PlatformConfig, but it
				// passes "10" where the watcher passes "20".
				mNewPlatFormLogic.requestCateShopList(et_search.getText()
						.toString().trim(), PlatformConfig
						.getString("current_city"), PlatformConfig
						.getString("current_lon"), PlatformConfig
						.getString("current_lat"), "", "离我最近", "", "0", "10", "0",
						"0", "0");

				// The indicator closes on this timer, not on the reply, so it can close before the
				// new results arrive.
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
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;

		default:
			break;
		}
	}
}
