/*
 * Callback for clicks on banner pager pages, given the position of the clicked page.
 */
package com.lanrerix.client.component.callback;

/**
 * 广告轮播（ViewPager）页面点击回调，position 为被点击页的位置。
 */
public interface PagerCallback {

	void onClick(int position);
}
