/*
 * A FrameLayout that stacks a full-size ViewPager under a bottom-centred row of dots. setAdapter
 * and notifyDataSetChanged rebuild the dots from the adapter's page count. A page-change listener
 * recolours them through selectDot so that the current page's dot is highlighted.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 广告轮播：一个ViewPager，底部居中一排圆点标出当前页。页面和点击由调用方的PagerAdapter负责
 * （点击通过PagerCallback回报），自动翻页由调用方通过getViewPager()完成。
 */
public class TipViewPager extends FrameLayout {
	private ViewPager mViewPager;
	private LinearLayout mDots;
	private PagerAdapter mAdapter;

	public TipViewPager(Context context) {
		this(context, null);
	}

	public TipViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		// A generated id lets the ViewPager save and restore its state; views without an id are
		// skipped when state is saved.
		mViewPager.setId(View.generateViewId());
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDots = new LinearLayout(context);
		mDots.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		lp.bottomMargin = dp(6);
		addView(mDots, lp);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	public void setAdapter(PagerAdapter adapter) {
		mAdapter = adapter;
		mViewPager.setAdapter(adapter);
		buildDots();
	}

	/** 数据变化后调用：刷新页面并按页数重建圆点 */
	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			// The adapter is notified first so that getCount reflects the new data when the dots
			// are rebuilt.
			mAdapter.notifyDataSetChanged();
		}
		buildDots();
	}

	public ViewPager getViewPager() {
		return mViewPager;
	}

	private void buildDots() {
		mDots.removeAllViews();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// 只有一页时不显示圆点
		if (count <= 1) {
			return;
		}
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
			lp.leftMargin = lp.rightMargin = dp(3);
			mDots.addView(dot, lp);
		}
		// Colours the new dots straight away, since onPageSelected fires only on later page
		// changes.
		selectDot(mViewPager.getCurrentItem());
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDots.getChildCount(); i++) {
			// A new oval drawable is made for each dot on every call. A position with no matching
			// dot leaves all dots white.
			GradientDrawable d = new GradientDrawable();
			d.setShape(GradientDrawable.OVAL);
			d.setColor(i == position ? Color.parseColor("#FF6600") : Color.WHITE);
			mDots.getChildAt(i).setBackgroundDrawable(d);
		}
	}

	private int dp(int v) {
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, dp(6) is 9 and
		// dp(3) is 5.
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}
}
