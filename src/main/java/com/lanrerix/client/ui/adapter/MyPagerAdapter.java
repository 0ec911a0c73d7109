/*
 * Pages a ViewPager through GridViews that the caller builds. Each grid is added to the pager's
 * container when its page is created and removed when the page is destroyed.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 分类菜单的翻页：每页是调用者建好的一个 GridView
 */
public class MyPagerAdapter extends PagerAdapter {

	private ArrayList<GridView> grids;

	public MyPagerAdapter(ArrayList<GridView> grids) {
		super();
		this.grids = grids;
	}

	@Override
	public int getCount() {
		return grids == null ? 0 : grids.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the GridView itself as the page key, so a plain identity check
		// matches a view to its page.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gv = grids.get(position);
		// A view can have only one parent, so this relies on destroyItem having removed the grid
		// before the pager creates the same page again.
		container.addView(gv);
		return gv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
