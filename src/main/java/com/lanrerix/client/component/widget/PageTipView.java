/*
 * Draws a row of page dots. setTotalPage and setSelectPage store the page count and the current
 * index and trigger a re-measure or a redraw. onMeasure sizes the view to fit the row, and onDraw
 * paints the dots centred, with the selected one in a highlight colour.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 引导页的页码圆点：共totalPage个点横向居中排列，当前页（从0开始）的点高亮。
 */
public class PageTipView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int totalPage;
	private int selectPage;
	private final float radius;
	private final float gap;

	public PageTipView(Context context) {
		this(context, null);
	}

	public PageTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 4 * density;
		gap = 10 * density;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
		// Keeps selectPage in range when the count shrinks; with zero pages it becomes 0 and
		// nothing is drawn.
		if (selectPage >= totalPage) {
			selectPage = 0;
		}
		requestLayout();
		invalidate();
	}

	public void setSelectPage(int selectPage) {
		// Out-of-range indexes are ignored and the previous selection stays; this includes every
		// index when totalPage is 0.
		if (selectPage >= 0 && selectPage < totalPage) {
			this.selectPage = selectPage;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Example at density 2: radius is 8 px and gap is 20 px, so 3 dots need 3*16 + 2*20 = 88
		// px plus horizontal padding. resolveSize then fits this to the parent's spec.
		int w = (int) (totalPage * radius * 2 + Math.max(totalPage - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
		int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float total = totalPage * radius * 2 + Math.max(totalPage - 1, 0) * gap;
		// Starts at the centre of the first dot so that the whole row is centred in the full view
		// width.
		float x = (getWidth() - total) / 2f + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < totalPage; i++) {
			paint.setColor(i == selectPage ? Color.parseColor("#FF6600") : Color.parseColor("#CCCCCC"));
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + gap;
		}
	}
}
