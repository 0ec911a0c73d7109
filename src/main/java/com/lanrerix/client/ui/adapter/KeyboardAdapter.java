/*
 * Runs an ad carousel in a ViewPager, one page per AdModel showing its thumb image, and reports a
 * tap's page position to a PagerCallback. Page count comes from getCount and each page's image
 * address from thumb. A subclass that overrides both can page through a different list.
 * setListener can be called at any time, because pages look the callback up only when tapped.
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
import com.lanrerix.platform.image.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 广告轮播（AdModel）：每页一张图（thumb），点击通过PagerCallback回报位置
 */
public class KeyboardAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<AdModel> adList;
	private PagerCallback callback;

	public KeyboardAdapter(Context context, ArrayList<AdModel> adList) {
		this.context = context;
		this.adList = adList;
	}

	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return adList == null ? 0 : adList.size();
	}

	/** The address of the picture on this page. */
	protected String thumb(int position) {
		return adList.get(position).thumb;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = View.inflate(context, R.layout.viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		ImageLoaderManager.getIntance().display(context, thumb(position), iv,
				R.drawable.call_ad, R.drawable.call_ad);
		// position is captured per page, so the callback receives the index in the list that built
		// the page; with no callback set the tap is ignored.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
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
		// 列表原地刷新后重建所有页面
		return POSITION_NONE;
	}
}
