/*
 * An ExpandableListView subclass that adds no behaviour; each constructor only forwards its
 * arguments to the matching ExpandableListView constructor.
 */
package com.lanrerix.client.component.widget.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在PullToRefreshLayout中的ExpandableListView。PullToRefreshLayout通过canScrollVertically判断它是否已到顶部/底部，
 * 以决定能否下拉刷新、上拉加载。
 */
public class PullableExpandableListView extends ExpandableListView {

	public PullableExpandableListView(Context context) {
		super(context);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
