/*
 * Keeps a row of page-indicator dots in step with a ViewPager, restyling every dot whenever a page
 * is selected. The dots come from the static self instance of the fragment named by type, so they
 * change only while that fragment's instance is set. An unknown type or an unset instance leaves
 * the dots as they are.
 */
package com.lanrerix.client.ui.adapter;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.client.ui.home.NewHomeFragment;
import com.lanrerix.client.ui.mall.ShoppingMallFragment;

/**
 * 分类菜单翻页时切换小圆点。type 指明圆点所在的界面："home" HomeFragment，"mall" ShoppingMallFragment
 * （page_control01/02），"exchange" NewHomeFragment（page_control03/04）；圆点取自该界面当前实例（self）的
 * ll_vp_selected_index，第 i 个圆点对应第 i 页
 */
public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	private String type;

	public MyOnPageChangeListener(String type) {
		this.type = type;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		LinearLayout dots = null;
		// "home" and "mall" keep these default drawables; only "exchange" switches to
		// page_control03/04.
		int selected = R.drawable.page_control01;
		int normal = R.drawable.page_control02;
		if ("home".equals(type)) {
			if (HomeFragment.self != null) {
				dots = HomeFragment.self.ll_vp_selected_index;
			}
		} else if ("mall".equals(type)) {
			if (ShoppingMallFragment.self != null) {
				dots = ShoppingMallFragment.self.ll_vp_selected_index;
			}
		} else if ("exchange".equals(type)) {
			if (NewHomeFragment.self != null) {
				dots = NewHomeFragment.self.ll_vp_selected_index;
			}
			selected = R.drawable.page_control03;
			normal = R.drawable.page_control04;
		}
		// Reached for an unknown type or when the matching fragment's self is null.
		if (dots == null) {
			return;
		}
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Dot i stands for page i. With three dots and position 2, child 2 gets the selected
			// drawable and children 0 and 1 the normal one; a position past the last dot leaves
			// all dots normal.
			dots.getChildAt(i).setBackgroundResource(i == position ? selected : normal);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
