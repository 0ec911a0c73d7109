/*
 * Pages through product pictures in a ViewPager, one page per image address in piclist. Each page
 * is inflated fresh in instantiateItem, added to the container and returned as its own key. That
 * is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;

import java.util.ArrayList;

/**
 * 商品大图翻页：每页一张图片（地址列表）
 */
public class GoodsPictrueAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<String> piclist;

	public GoodsPictrueAdapter(Context context, ArrayList<String> piclist) {
		this.context = context;
		this.piclist = piclist;
	}

	@Override
	public int getCount() {
		return piclist == null ? 0 : piclist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate(context, R.layout.viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		// The same call_ad drawable is passed for both extra arguments of display.
		ImageLoaderManager.getIntance().display(context, piclist.get(position), iv,
				R.drawable.call_ad, R.drawable.call_ad);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
