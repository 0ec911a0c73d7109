/*
 * A fragment that inflates the race layout and reacts to two messages and one click. On a
 * pager-scroll message it moves the ad pager one page forward, wrapping from the last page back to
 * the first. The layout message calls setPagerLayout. A click on the right_image1 view opens
 * SettingActivity. mMarketLogic is obtained in initLogics from LogicFactory.
 */
package com.lanrerix.client.ui.race;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.interact.data.BasicClassIfication;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

public class RaceFragment extends BaseFragment implements View.OnClickListener {

	private TipViewPager keyboard_viewpager;
	private ScrollListView lv_interaction;
	private ScrollGridView gv_bianming;
	private LinearLayout ad_high;
	private ImageView daial_ad;
	private TextView center;
	private ImageView setting, iv_user;
	private LinearLayout hdLayout;
	private KeyboardAdapter adPagerAdapter;
	private MemberGridAdapter interactionAdapter;
	private MemberGridAdapter bianmingAdapter;
	private IMarketLogic mMarketLogic;
	PullToRefreshScrollView mPullRefreshScrollView;

	/**
	 * Three ad model lists kept by the fragment, each starting empty.
	 */
	private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
	private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
	private ArrayList<AdModel> fixedArray = new ArrayList<AdModel>();
	
	private ArrayList<InteractionBodyModel> bodylist = new ArrayList<InteractionBodyModel>();
	private ArrayList<InteractionBodyModel> bodylist1 = new ArrayList<InteractionBodyModel>();
	private ArrayList<BasicClassIfication> arraylist = new ArrayList<BasicClassIfication>();
	private String luckdraw_url;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the returned view is not attached to the container here.
		View view = inflater.inflate(R.layout.fragment_race, null);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void setPagerLayout() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case ContactMessage.KEYBOARD_AD_LAYOUT:
			setPagerLayout();
			break;
		// Each VIEWPAGER_SCROLL message advances the pager by a single page.
		case TaskMessage.VIEWPAGER_SCROLL:
			// advance the ad pager to the next page, wrapping around
			if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
				int curindex = keyboard_viewpager.getViewPager()
						.getCurrentItem();
				int totalcount = adPagerAdapter.getCount();
				// The modulo wraps around: with 3 pages and index 2, (2 + 1) % 3 gives 0, back to
				// the first page.
				curindex = (curindex + 1) % totalcount;
				// The true argument makes the move a smooth scroll rather than an instant jump.
				keyboard_viewpager.getViewPager().setCurrentItem(curindex, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// The market logic is looked up by its interface class through LogicFactory.
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.right_image1:
			// A new intent is built on each click, so every tap starts the settings screen again.
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}
}
