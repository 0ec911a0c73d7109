/*
 * A ListView subclass that adds no behaviour; its three constructors only pass their arguments on
 * to the matching ListView constructors.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 历史记录等页面的列表。调用方只设置适配器和点击事件，不设刷新监听，所以这里就是一个普通的ListView。
 */
public class PullListView extends ListView {

	public PullListView(Context context) {
		super(context);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
