/*
 * Builds the life screen with an ad pager and an article list. initData seeds one built-in
 * article, and initViews sets up the pager and sends the "subhome" home request. That result
 * arrives as REQUEST_LIFE_SUCCESS: articles are appended after the seed and ads go to showadlist.
 * VIEWPAGER_SCROLL messages move the pager forward one page and wrap around at the end.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.adapter.NewKeyboardAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.home.data.HomeAdModel;
import com.lanrerix.platform.request.newplatform.home.data.HomeArticlesModel;
import com.lanrerix.platform.request.newplatform.home.data.RequestHomeItem;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

/**
 * 生活
 */
public class LifeActivity extends BaseActivity implements View.OnClickListener {
	
	private TipViewPager life_viewpager;
	private ImageView setting;
	private MemberGridAdapter lifAdapter;
	private ScrollGridView gv_life;
	/**
	 * Static ad image shown in place of the pager when there are no ads.
	 */
	private ImageView daial_ad;//广告
	private NewKeyboardAdapter adAdapter;

	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Starts with the seed article from initData. Results are appended and never cleared, so each
	 * successful response adds its articles again.
	 */
	private ArrayList<HomeArticlesModel> articleslists = new ArrayList<HomeArticlesModel>();

	/**
	 * This same list object is given to adAdapter, so showadlist changes it in place instead of
	 * replacing it.
	 */
	private ArrayList<HomeAdModel> adlists = new ArrayList<HomeAdModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life);
		initData();
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.life));
		
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		

		// Sent before the ad views are looked up below. The result is handled later in
		// handleStateMessage, which uses those views.
		mNewPlatFormLogic.requestHome("subhome");

		daial_ad = (ImageView) findViewById(R.id.life_ad);
		
		life_viewpager = (TipViewPager) findViewById(R.id.life_viewpager);

		
		adAdapter = new NewKeyboardAdapter(this, adlists);
		adAdapter.setListener(new PagerCallback() {

			// Taps on an ad page do nothing.
			@Override
			public void onClick(int position) {

			}
		});
		life_viewpager.setAdapter(adAdapter);
		
		
		
		gv_life = (ScrollGridView) findViewById(R.id.gv_life);
	}

	
	/**
	 * 显示广告内容
	 */
	public void showadlist(ArrayList<HomeAdModel> adlist) {
		// Replaces the contents, not the reference, so adAdapter sees the new ads. An empty list
		// hides the pager and shows the static image instead.
		adlists.clear();
		adlists.addAll(adlist);
		if (adlists.isEmpty()) {
			life_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		} else {
			life_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		life_viewpager.notifyDataSetChanged();
	}
	

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case TaskMessage.VIEWPAGER_SCROLL:

			// Guards against a modulo by zero when there are no ads. For example, with 3 pages and
			// page 2 shown, (2+1)%3 = 0 goes back to the first page.
			if (adAdapter.getCount() > 0) {
				int nextpage = (life_viewpager.getViewPager()
						.getCurrentItem() + 1)
						% adAdapter.getCount();
				life_viewpager.getViewPager().setCurrentItem(nextpage, true);
			}
			break;
		case HomeMessage.REQUEST_LIFE_SUCCESS:
			// 首页结果
			RequestHomeItem rhi = (RequestHomeItem) msg.obj;
			// Either part of the result may be null, and a null part is skipped.
			if (rhi.homearticleslist != null) {
				articleslists.addAll(rhi.homearticleslist);
				// the grid adapter is never set up here
				if (lifAdapter != null) {
					lifAdapter.notifyDataSetChanged();
				}
			}
			if (rhi.homead != null) {
				// 显示广告内容
				showadlist(rhi.homead);
			}
			break;

		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}
	
	
	/**
	 * Adds one fixed entry with a title from resources, a web address, a local icon and opentype
	 * 4. This means the article list already has an item before the request returns.
	 */
	private void initData(){
		
		HomeArticlesModel ham = new HomeArticlesModel();
		ham.title = getString(R.string.express);
		ham.url = "http://www.kuaidi100.com/";
		ham.resId = R.drawable.mem_yue;
		ham.opentype = 4;
		articleslists.add(ham);

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
