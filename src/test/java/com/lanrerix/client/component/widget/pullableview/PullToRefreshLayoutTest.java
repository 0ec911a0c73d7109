/*
 * Builds a pull-to-refresh layout around a three-item list on a 480x800 screen and counts how
 * often its listener is asked to refresh or load more. drag() feeds a full down-move-up gesture.
 * The tests check that one pull triggers one refresh until refreshFinish is called, that a short
 * pull triggers nothing, and that an upward push triggers a load.
 */
package com.lanrerix.client.component.widget.pullableview;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {

	private PullToRefreshLayout layout;
	private int refreshes;
	private int loads;

	@Before
	public void showList() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		layout = new PullToRefreshLayout(activity);
		PullableListView list = new PullableListView(activity);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c" }));
		layout.addView(list, new LinearLayout.LayoutParams(-1, -1));
		// The layout is built in code rather than inflated, so Android never calls
		// onFinishInflate; it is called by hand before layout.
		layout.onFinishInflate();
		activity.setContentView(layout);
		layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 480, 800);
		layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refreshes++;
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loads++;
			}
		});
	}

	/**
	 * Ten evenly spaced moves; for example, drag(100, 600) moves in steps of 50px to 600 and then
	 * lifts there.
	 */
	private void drag(float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void aPullRefreshesOnceUntilFinished() {
		drag(100, 600);
		// A second pull while the first refresh is still open must not call onRefresh again.
		drag(100, 600);
		assertEquals(1, refreshes);
		layout.refreshFinish(PullToRefreshLayout.SUCCEED);
		// Runs the main looper a second ahead so the delayed work after refreshFinish completes
		// before the next drag.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// A 20px pull is too short to start a refresh.
		drag(100, 120);
		assertEquals(1, refreshes);
		drag(100, 600);
		assertEquals(2, refreshes);
	}

	@Test
	public void aPushUpAtTheEndLoadsMore() {
		// All three rows fit in 800px, so the list is at its end, and pushing up from 600 to 100
		// asks for more without refreshing.
		drag(600, 100);
		assertEquals(1, loads);
		assertEquals(0, refreshes);
	}
}
