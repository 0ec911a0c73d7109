/*
 * Shows the user's shop news entries as a paged list that can be refreshed, extended and pruned by
 * deleting entries. Every request goes through mNewPlatFormLogic, and each result comes back later
 * as a message in handleStateMessage. That handler either replaces or extends the adapter's list,
 * depending on the shared page counter. Resume, pull-to-refresh and a successful delete all reset
 * page to 1 before requesting, while load-more sends the current value. mNewPlatFormLogic is set
 * only in initLogics, so that must have run before onResume or any listener fires.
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
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * Implements the adapter's delete callback, so a row's delete action comes back into
 * deletebzbshopnews here.
 */
public class ShopNewsManageActivity extends BaseActivity implements View.OnClickListener, BzbShopNewsAdapter.SHOPNEWSDEL {
	private PullableListView lv_news_list;
	private PullToRefreshLayout refresh_newslist;
	/**
	 * Handed to the adapter in onCreate; a first page with entries replaces the adapter's list
	 * with the response list, after which this field and the shown rows are separate lists.
	 */
	public ArrayList<MyShopInfo> acountlist = new ArrayList<MyShopInfo>();

	private IUserLogic mUserLogic;
	private INewPlatFormLogic mNewPlatFormLogic;
	private BzbShopNewsAdapter accountlistadapter;
	private String shop_id;

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen always reloads from the first page, dropping whatever paging had
		// reached.
		page=1;
		mNewPlatFormLogic.requestBzbShopNews(String.valueOf(page));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shopnews_manager);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("快报历史");
		center.setVisibility(View.VISIBLE);
		refresh_newslist=(PullToRefreshLayout) findViewById(R.id.refresh_newslist);
		lv_news_list=(PullableListView) findViewById(R.id.lv_news_list);
		// Passing this activity as the third argument is what routes row deletes to
		// deletebzbshopnews.
		accountlistadapter = new BzbShopNewsAdapter(this, acountlist,this);
		lv_news_list.setAdapter(accountlistadapter);
		initRefreshLoader();
	}
	
	
	
	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}
	/**
	 * Number of the next page to request; it goes back to 1 on resume, on refresh and after a
	 * delete, and goes up by one after each successful list response.
	 */
	int page=1;
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_BZBSHOPNEWS_SUCCESS:
			// shop news list loaded
			MyShopResult result = (MyShopResult) message.obj;
			// Only code 1 counts as success; any other code shows result.msg as a toast.
			if (result.code == 1) {
				// On page 1 the response replaces the list; later pages are appended. For example,
				// after a resume page 1 replaces the rows and page becomes 2, then a load-more
				// asks for "2", appends it and page becomes 3.
				if(page==1){
				if (result.shopList!=null) {
					accountlistadapter.list.clear();
					accountlistadapter.list = result.shopList;
				}else{
					accountlistadapter.list.clear();
					accountlistadapter.notifyDataSetChanged();
				}
				}else if (result.shopList != null) {
					accountlistadapter.list.addAll(result.shopList);
				}
				accountlistadapter.notifyDataSetChanged();
				// Only a successful response moves on, so a failed page is asked for again.
				page++;
			} else {
				// A failed first page also clears old rows, while a failed later page keeps what
				// is already shown.
				if (page == 1) {
					accountlistadapter.list.clear();
				}
				accountlistadapter.notifyDataSetChanged();
				showToast(result.msg);
			}
			break;
		case BMBMessage.REQUEST_BZBSHOPNEWSDEL_SUCCESS:
			// shop news deleted
			PublicResult del = (PublicResult) message.obj;
			// After a successful delete the list is fetched again from page 1, so the removed
			// entry disappears and paging starts over.
			if(del.code==1){
				showToast("快报删除成功");
				page=1;
				mNewPlatFormLogic.requestBzbShopNews(String.valueOf(page));
				
			}else{
				showToast(del.msg);
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the given entries into a new acountlist and binds a fresh adapter to it, replacing
	 * the one created in onCreate.
	 */
	private void initdata(ArrayList<MyShopInfo> accountdetailList) {
		acountlist = new ArrayList<MyShopInfo>();
		acountlist.addAll(accountdetailList);
		accountlistadapter = new BzbShopNewsAdapter(this, acountlist,this);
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

	@Override
	public void deletebzbshopnews(MyShopInfo model) {
		// Sends only the entry's id; the outcome arrives as REQUEST_BZBSHOPNEWSDEL_SUCCESS in
		// handleStateMessage.
		mNewPlatFormLogic.requestBzbDeleteShopNews(model.id);
	}
	private void initRefreshLoader() {
		refresh_newslist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(
					final PullToRefreshLayout pullToRefreshLayout) {

				page = 1;
				mNewPlatFormLogic.requestBzbShopNews(String.valueOf(page));
				// The refresh indicator closes after a fixed 1000 ms delay, whether or not the
				// response has arrived by then.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
			@Override
			public void onLoadMore(
					final PullToRefreshLayout pullToRefreshLayout) {
				// page already points past the last page received, because it goes up after each
				// successful response.
				mNewPlatFormLogic.requestBzbShopNews(String.valueOf(page)
						);

				// As with refresh, the load-more indicator is closed on a one-second timer, not by
				// the response.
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
