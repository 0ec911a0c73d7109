/*
 * TextView that paints a filled circle behind its text. setBackgroundColor is overridden so that
 * it changes only the circle's paint, which starts grey, and then redraws.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形底色的文字（会议成员头像）。setBackgroundColor设置的是圆的颜色，圆外保持透明。
 */
public class CircleView extends TextView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
	}

	@Override
	public void setBackgroundColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The radius is half the shorter side, and the circle ignores padding.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
		// The text is drawn after the circle so it appears on top.
		super.onDraw(canvas);
	}
}
