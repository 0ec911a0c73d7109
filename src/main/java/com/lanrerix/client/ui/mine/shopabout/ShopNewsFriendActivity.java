/*
 * Shows a paged news list. Each request sends the static news_id, the page number, and the current
 * latitude and longitude read from PlatformConfig. onResume and pull-to-refresh reset page to 1
 * before requesting, while load-more requests the current page. handleStateMessage replaces the
 * list for page 1 or appends for later pages, then advances page. Updates go through the adapter's
 * list, followed by notifyDataSetChanged.
 */
package com.lanrerix.client.ui.mine.shopabout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BzbShopNewsAdapter;
import com.lanrerix.client.ui.adapter.BzbShopNewsFriendsAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class ShopNewsFriendActivity extends BaseActivity implements
		View.OnClickListener , BzbShopNewsAdapter.SHOPNEWSDEL{

	private IUserLogic mUserLogic;
	private INewPlatFormLogic mNewPlatFormLogic;
	private PullableListView lv_news_list;
	private String shop_id;
	private PullToRefreshLayout refresh_newslist;
	public ArrayList<MyShopInfo> acountlist = new ArrayList<MyShopInfo>();
	private BzbShopNewsFriendsAdapter accountlistadapter;
	/**
	 * Static, so every instance shares it. Requests send whatever it holds at that moment; it
	 * starts as an empty string.
	 */
	public static String news_id = "";
	/**
	 * The next page to request, counting from 1.
	 */
	int page = 1;

	/**
	 * Restarts at page 1 on every resume, so returning to the screen reloads from the top.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		page = 1;
		mNewPlatFormLogic.requestBzbShopNewsFreinds(news_id, page + "",
				PlatformConfig.getString("current_lat"),
				PlatformConfig.getString("current_lon"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shopnews_friends);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("商家快报");
		center.setVisibility(View.VISIBLE);
		refresh_newslist = (PullToRefreshLayout) findViewById(R.id.refresh_newslist);
		lv_news_list = (PullableListView) findViewById(R.id.lv_news_list);
		accountlistadapter = new BzbShopNewsFriendsAdapter(this, acountlist);
		lv_news_list.setAdapter(accountlistadapter);
		initRefreshLoader();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// news page loaded
		case BMBMessage.REQUEST_BZBSHOPNEWFRIENDS_SUCCESS:
			MyShopResult result = (MyShopResult) msg.obj;
			if (result.code == 1) {
				if (result.shopList != null) {
					// For page 1 the adapter's list is replaced by the reply's list. For later
					// pages the reply is appended. For example, after pages 1 and 2 with 10 items
					// each, the adapter holds 20.
					if (page == 1) {
						accountlistadapter.list.clear();
						accountlistadapter.list = result.shopList;
					} else {
						accountlistadapter.list.addAll(result.shopList);
					}
					accountlistadapter.notifyDataSetChanged();
				}
				// Advances only after a successful response, so the next load-more asks for the
				// following page. For example, after page 1 arrives, page becomes 2.
				page++;
			} else {

				// On failure page stays as it is, so the next load-more asks for the same page
				// again.
				showToast(result.msg);
			}
			break;

		default:
			break;
		}
	}

	private void initdata(ArrayList<MyShopInfo> accountdetailList) {
		acountlist = new ArrayList<MyShopInfo>();
		acountlist.addAll(accountdetailList);
		accountlistadapter = new BzbShopNewsFriendsAdapter(this, acountlist);
		lv_news_list.setAdapter(accountlistadapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}

	}

	/**
	 * Sends a delete request by id. handleStateMessage here has no case for a delete reply.
	 */
	@Override
	public void deletebzbshopnews(MyShopInfo model) {
		mNewPlatFormLogic.requestBzbDeleteShopNews(model.id);
	}

	/**
	 * Both callbacks close their spinner after a fixed 1000 ms delay through a one-shot Handler,
	 * regardless of when the reply arrives. The list itself is only updated in handleStateMessage.
	 */
	private void initRefreshLoader() {
		refresh_newslist
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(
							final PullToRefreshLayout pullToRefreshLayout) {
						// 下拉刷新操作
						page = 1;
						mNewPlatFormLogic.requestBzbShopNewsFreinds(
								news_id, page + "",
								PlatformConfig.getString("current_lat"),
								PlatformConfig.getString("current_lon"));
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// 千万别忘了告诉控件刷新完毕了哦！
								pullToRefreshLayout
										.refreshFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}

					// Does not change page itself. It relies on the last successful reply having
					// advanced it, e.g. after page 1 arrives this sends "2".
					@Override
					public void onLoadMore(
							final PullToRefreshLayout pullToRefreshLayout) {
						// 加载操作
						mNewPlatFormLogic.requestBzbShopNewsFreinds(
								news_id, page + "",
								PlatformConfig.getString("current_lat"),
								PlatformConfig.getString("current_lon"));
						// 千万别忘了告诉控件加载完毕了哦！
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
}
