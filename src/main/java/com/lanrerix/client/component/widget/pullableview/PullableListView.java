/*
 * A ListView subclass that adds no behaviour; each constructor only forwards its arguments to the
 * matching ListView constructor.
 */
package com.lanrerix.client.component.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在PullToRefreshLayout中的ListView。PullToRefreshLayout通过canScrollVertically判断它是否已到顶部/底部，
 * 以决定能否下拉刷新、上拉加载。
 */
public class PullableListView extends ListView {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
