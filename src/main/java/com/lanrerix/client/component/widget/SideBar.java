/*
 * A vertical index bar of 28 equal cells. onDraw splits the height evenly and paints each label,
 * highlighting the cell held in choose. onTouchEvent maps the finger's y position to a cell,
 * updates choose, fires the head or letter listener and shows the label in the optional TextView.
 * When the finger lifts, it clears all of this.
 */
package com.lanrerix.client.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引栏。顶部一格为“↑”（回到列表顶部），其下为A-Z和#。
 * 手指按下或滑过某个字母时回调该字母，并在setTextView给的文本框中显示；抬起后文本框隐藏。
 */
public class SideBar extends View {
	private static final String HEAD = "↑";
	private static final String[] LETTERS = { HEAD, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 means no cell is pressed; any other value is an index into LETTERS.
	 */
	private int choose = -1;// 当前按住的格
	private TextView mTextDialog;
	private OnTouchingLetterChangedListener letterListener;
	private OnTouchingBarHeadListener headListener;

	/** 触摸到某个字母 */
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	/** 触摸到索引栏顶部 */
	public interface OnTouchingBarHeadListener {
		void onTouchingBarHead();
	}

	public SideBar(Context context) {
		this(context, null);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/** 显示当前字母的文本框 */
	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		letterListener = listener;
	}

	public void setOnTouchingBarHeadListener(OnTouchingBarHeadListener listener) {
		headListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (float) getHeight() / LETTERS.length;
		// The text is 80% of a cell but never larger than 12 sp, so a tall bar does not get
		// oversized letters.
		paint.setTextSize(Math.min(cell * 0.8f, 12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
			paint.setFakeBoldText(i == choose);
			// ascent is negative, so subtracting half of descent plus ascent moves the baseline
			// down until the glyphs are centred in the cell.
			float y = cell * i + cell / 2f - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			return true;
		}
		// Example: with a height of 560 px, y = 100 gives 100/560*28 = 5, which is the cell for E.
		// The cast truncates toward zero, so a y slightly above the top still maps to cell 0.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		// Ignoring the cell that is already chosen means each listener fires once per cell
		// entered, not on every move.
		if (index < 0 || index >= LETTERS.length || index == choose) {
			return true;
		}
		choose = index;
		String s = LETTERS[index];
		// Cell 0 goes only to the head listener and letters go only to the letter listener; both
		// still appear in the text view.
		if (index == 0) {
			if (headListener != null) {
				headListener.onTouchingBarHead();
			}
		} else if (letterListener != null) {
			letterListener.onTouchingLetterChanged(s);
		}
		if (mTextDialog != null) {
			mTextDialog.setText(s);
			mTextDialog.setVisibility(View.VISIBLE);
		}
		invalidate();
		return true;
	}
}
