/*
 * Shows a paged grid of mall brands with pull-to-refresh. onCreate binds BrandMoreAdapter to the
 * static brandlist and asks IMarketLogic for brands. Each REQUEST_BRANDMORE_SUCCESS reply replaces
 * the list when page is 1, and otherwise appends to the adapter's list, then moves page forward.
 * Pulling down resets page to 1 and asks again.
 */
package com.lanrerix.client.ui.mall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.BrandMoreAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mall.data.BrandModel;
import com.lanrerix.platform.request.mall.data.BrandModelResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * 商城品牌更多列表
 */
public class BrandMoreActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private BrandMoreAdapter branadapter;
	/**
	 * Static, so its contents are shared by every instance and outlive this screen. A new instance
	 * shows the old brands until the first reply clears them.
	 */
	public static ArrayList<BrandModel> brandlist = new ArrayList<BrandModel>();
	
	private PullToRefreshLayout refresh_mall;
	private ScrollGridView product_grid;
	private Dialog progressDialog;
	private TextView center;
	/**
	 * Page the next reply counts as. A value of 1 means the next reply replaces the list instead
	 * of appending to it.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brandmore);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("更多");
		refresh_mall = (PullToRefreshLayout) findViewById(R.id.refresh_shoppingmall);
		product_grid = (ScrollGridView) findViewById(R.id.grid_goods);
		branadapter=new BrandMoreAdapter(this, brandlist);
		product_grid.setAdapter(branadapter);
		initRefreshLoader();
		marketLogic.requestBrandMore();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_BRANDMORE_SUCCESS:
			dismissDialog(progressDialog);
			BrandModelResult sr=(BrandModelResult) msg.obj;
			if(sr.code==1){
				// A null list returns early without advancing page.
				if(sr.brandlist==null){
					showToast("暂无数据");
					return;
				}
				try {
					if( sr.brandlist.size()>0&sr.brandlist!=null){
						if(page==1){
							brandlist.clear();
							brandlist.addAll(sr.brandlist);
							branadapter.notifyDataSetChanged();
						}else{
							branadapter.list.addAll(sr.brandlist);
							branadapter.notifyDataSetChanged();
						}
					}
					// page advances after any accepted reply, even an empty one. For example,
					// after the first load it is 2, so later replies append.
					page=page+1;
				} catch (Exception e) {
					Log.i("tag", "数据异常");
				}
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@SuppressLint("ResourceAsColor")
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

	/**
	 * 分页加载
	 */
	private void initRefreshLoader() {
		refresh_mall.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				marketLogic.requestBrandMore();
				// The refresh indicator closes after a fixed one second, whether or not the reply
				// has arrived.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
				
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Load-more sends no request; it only closes the footer after one second.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
				
			}
		});

	}


}
