/*
 * A ScrollView that gives up a gesture moving more horizontally than vertically since touch down,
 * leaving it to the child views. Otherwise it defers to normal ScrollView interception.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 内含ViewPager（广告、分类页）的ScrollView：横向滑动不拦截，留给ViewPager翻页；竖向滑动照常滚动。
 */
public class ViewPagerScrollView extends ScrollView {
	private float downX, downY;

	public ViewPagerScrollView(Context context) {
		super(context);
	}

	public ViewPagerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				// Not intercepting lets a child ViewPager keep the swipe. A tie in travel falls
				// through to the ScrollView's own check.
				return false;
			}
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
