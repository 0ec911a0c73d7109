/*
 * Shows a paged list of goods for one area, driven by five static parameters set before launch.
 * page holds the next page to ask for. Pull-to-refresh resets it to 1, load-more reuses it, and
 * each non-empty reply appends to the shared goodslist and advances it. The first load and both
 * pull gestures share request() and one reply handler.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.home.data.ActivityAreaItem;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * 专区商品（新品、优惠、折扣等）。HomeFragment 在启动前写入 field、shoptype、titlestr、weid、platform。
 */
public class DiscountActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so they keep the last caller's values. All five are sent with every request.
	 */
	public static String field, shoptype, titlestr, weid, platform;

	private IMarketLogic marketLogic;
	private PullToRefreshLayout refresh_discount;
	private TextView tv_empty;
	private HomeListAdapter adapter;
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	/**
	 * Holds the next page to fetch, not the last page shown.
	 */
	private int page = 1;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discountactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(titlestr);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		PullableListView lv_discount = (PullableListView) findViewById(R.id.lv_discount);
		adapter = new HomeListAdapter(this, goodslist);
		lv_discount.setAdapter(adapter);
		refresh_discount = (PullToRefreshLayout) findViewById(R.id.refresh_discount);
		refresh_discount.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Resetting before the request makes the reply clear the list. For example, after
				// pages 1 and 2 have loaded, page is 3; a refresh asks for page 1 and the reply
				// replaces everything.
				page = 1;
				request();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				request();
			}
		});
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		request();
	}

	private void request() {
		marketLogic.requestActivityArea(shoptype, field, weid, String.valueOf(page), platform);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS:
		case MarketMessage.REQUEST_HOME_ACTIVITYAREA_ERROR:
			dismissDialog(progressDialog);
			// Both finish calls run on every reply, because the handler cannot tell which gesture
			// started it. SUCCEED is passed even when the reply failed.
			refresh_discount.refreshFinish(PullToRefreshLayout.SUCCEED);
			refresh_discount.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			ActivityAreaItem result = (ActivityAreaItem) msg.obj;
			if (result != null && result.code == 1) {
				if (page == 1) {
					goodslist.clear();
				}
				if (result.arealist != null && !result.arealist.isEmpty()) {
					goodslist.addAll(result.arealist);
					// Only a non-empty page advances the counter. For example, page 2 returning 10
					// items moves page to 3, while page 3 returning none shows "no more" and stays
					// at 3, so the next load-more asks for page 3 again.
					page++;
				} else if (page > 1) {
					showToast("没有更多数据了");
				}
				adapter.notifyDataSetChanged();
				tv_empty.setVisibility(goodslist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// A null reply gives a fixed message; otherwise the server's msg is shown and the
				// list is left as it was.
				showToast(result == null ? "获取数据失败" : result.msg);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}
}
