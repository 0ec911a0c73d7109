/*
 * A HorizontalScrollView that, before normal dispatch, compares horizontal and vertical travel
 * since the touch went down and tells its parent whether it may intercept.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 放在竖向ScrollView中的横向滚动条：横向拖动时不让外层ScrollView抢走事件。
 */
public class ScrollHorizontalScrollView extends HorizontalScrollView {
	private float downX, downY;

	public ScrollHorizontalScrollView(Context context) {
		super(context);
	}

	public ScrollHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向为主时自己处理，竖向为主时交还给外层
			boolean horizontal = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
			// Recomputed on every move. For example, dx 30 with dy 10 forbids interception, while
			// dx 10 with dy 30 allows it. Equal travel counts as vertical, so the parent keeps the
			// gesture.
			getParent().requestDisallowInterceptTouchEvent(horizontal);
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
