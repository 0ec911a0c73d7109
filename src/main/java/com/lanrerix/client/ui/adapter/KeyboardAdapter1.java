/*
 * Runs a top ad carousel that pages through one of two lists chosen by type. The string "home"
 * selects topList of HomeTopModel, and any other value, null included, selects adList of AdModel.
 * getCount and instantiateItem use the same isHome test, so page count and page content always
 * come from the same list. Taps report the page position through the PagerCallback set with
 * setListener.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 首页/商城顶部广告轮播：type 为 "home" 时页面取自 topList（HomeTopModel，图在thumb或img），
 * 否则取自 adList（AdModel）。点击通过PagerCallback回报位置
 */
public class KeyboardAdapter1 extends PagerAdapter {
	private Context context;
	private ArrayList<HomeTopModel> topList;
	private ArrayList<AdModel> adList;
	private String type;
	private PagerCallback callback;

	public KeyboardAdapter1(Context context, ArrayList<HomeTopModel> topList,
			ArrayList<AdModel> adList, String type) {
		this.context = context;
		this.topList = topList;
		this.adList = adList;
		this.type = type;
	}

	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	private boolean isHome() {
		// Calling equals on the literal keeps a null type from throwing; null then counts as not
		// home.
		return "home".equals(type);
	}

	@Override
	public int getCount() {
		if (isHome()) {
			return topList == null ? 0 : topList.size();
		}
		return adList == null ? 0 : adList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = View.inflate(context, R.layout.viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		String pic;
		if (isHome()) {
			HomeTopModel top = topList.get(position);
			// A home entry uses thumb when it is not empty, otherwise img; ad entries use thumb
			// only.
			pic = StringUtil.isEmpty(top.thumb) ? top.img : top.thumb;
		} else {
			pic = adList.get(position).thumb;
		}
		ImageLoaderManager.getIntance().display(context, pic, iv, R.drawable.call_ad,
				R.drawable.call_ad);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// The position indexes the list selected by type, so the callback must read
					// the same list.
					callback.onClick(position);
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager destroy and rebuild every page on
		// notifyDataSetChanged, so in-place changes to either list reach the pages.
		return POSITION_NONE;
	}
}
