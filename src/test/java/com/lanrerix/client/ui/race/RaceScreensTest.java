/*
 * Drives MyRaceActivity under Robolectric against the server that ScreenTest provides. open logs
 * in, builds the activity and waits until the list at R.id.lv_discount holds the expected row
 * count, so each test can then read rows or make gestures on a filled list. The second test
 * depends on the first page already holding two rows: its push-up gesture must load a later page
 * that adds nothing.
 */
package com.lanrerix.client.ui.race;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;

/** My treasure-race records, a page at a time. */
public class RaceScreensTest extends ScreenTest {

	/**
	 * Returns only after the adapter count equals rows, so callers can read rows straight away
	 * without waiting again.
	 */
	private MyRaceActivity open(final int rows) {
		loggedIn();
		MyRaceActivity activity = Robolectric.buildActivity(MyRaceActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.lv_discount);
		waitFor(() -> list.getAdapter().getCount() == rows);
		return activity;
	}

	@Test
	public void recordsShowTheServersRaces() {
		MyRaceActivity activity = open(2);
		ListView list = (ListView) activity.findViewById(R.id.lv_discount);
		// getView with a null convertView builds a fresh row view for position 0, and its
		// TextViews are read directly.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("iPhone 夺宝", text(row, R.id.tv_race_title));
		assertEquals("期号：20261203", text(row, R.id.tv_race_issue));
		assertEquals("已揭晓", text(row, R.id.tv_race_static));
		assertEquals("幸运用户", text(row, R.id.tv_race_nickname));
		assertEquals("进行中", text(list.getAdapter().getView(1, null, list), R.id.tv_race_static));
	}

	@Test
	public void pushingUpAtTheEndFindsNoMoreRaces() {
		MyRaceActivity activity = open(2);
		PullToRefreshLayout layout = (PullToRefreshLayout) activity.findViewById(R.id.refresh_discountlist);
		// The layout is measured and laid out at exactly 480 by 800 before any touch, so its views
		// have real sizes for the drag to act on.
		layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 480, 800);
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		// Ten moves of 50 pixels, 10 ms apart, carry the finger from y=600 to y=100, an upward
		// drag of 500 pixels that the ACTION_UP at y=100 then ends.
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 600 - 50 * i, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		final ListView list = (ListView) activity.findViewById(R.id.lv_discount);
		// Waiting for the activity's page field to reach 3 marks that the load started by the
		// push-up has run. The count still being 2 shows that this load added no rows.
		waitFor(() -> activity.page == 3);
		assertEquals(2, list.getAdapter().getCount());
	}
}
