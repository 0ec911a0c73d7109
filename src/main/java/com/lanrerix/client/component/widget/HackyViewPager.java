/*
 * A ViewPager whose touch handlers swallow IllegalArgumentException from the superclass and report
 * the event as neither intercepted nor handled, so the gesture carries on without a crash.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 商品大图的ViewPager：页内图片缩放时多点触控可能让ViewPager抛出IllegalArgumentException（pointerIndex out of
 * range），这里吞掉该异常。
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// Not intercepting lets the event continue to the child views instead of being taken
			// by the pager.
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
