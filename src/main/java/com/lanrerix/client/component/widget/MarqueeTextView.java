/*
 * A single-line TextView that every constructor sets up to scroll its text as a marquee with no
 * repeat limit.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字：单行、无限循环滚动，并且总是当作获得焦点，不用抢焦点也能一直滚动。
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// The marquee runs while the view reports focus, so always answering true keeps it
		// scrolling even when another view holds focus.
		return true;
	}
}
