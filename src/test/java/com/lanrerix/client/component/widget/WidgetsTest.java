/*
 * Unit tests of two custom widgets built in code on a blank activity. One feeds touches at chosen
 * positions to the side letter bar and checks the letter it reports and shows. The other types
 * into the clearable text field and taps near its right edge to clear it.
 */
package com.lanrerix.client.component.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * The down time and event time are the same, which is enough for one-off events that are not
	 * parts of a gesture.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, action, x, y, 0);
	}

	@Test
	public void sideBarReportsTheLetterUnderTheTouch() {
		SideBar bar = new SideBar(activity);
		final String[] letter = new String[1];
		TextView shown = new TextView(activity);
		bar.setTextView(shown);
		bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				letter[0] = s;
			}
		});
		bar.layout(0, 0, 30, 280);
		// 28 rows of 10px: "↑", A..Z, "#"; y=15 is the second row
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 15));
		assertEquals("A", letter[0]);
		assertEquals("A", shown.getText().toString());
		// y=275 lies in the last 10px row (270 to 280), which holds "#".
		bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 275));
		assertEquals("#", letter[0]);
	}

	@Test
	public void clearEditTextClearsFromItsButton() {
		ClearEditText edit = new ClearEditText(activity);
		activity.setContentView(edit);
		edit.requestFocus();
		edit.setText("13800138000");
		// Index 2 is the right-hand drawable; it must be there once the focused field has text.
		assertNotNull(edit.getCompoundDrawables()[2]);
		// Measuring and laying out gives the field a 480px width; otherwise a touch at x=470 could
		// not land on its right-hand drawable.
		edit.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		edit.layout(0, 0, 480, 100);
		edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 470, 50));
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}
}
