/*
 * With a user logged in, opens the message list screen, waits until its adapter holds the one
 * message the server returns, and checks that row's title and time. It then clicks the row, builds
 * the detail screen from the intent the list started, and checks the message text and the screen
 * title.
 */
package com.lanrerix.client.component.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.component.widget.ScrollListView;

/** The push message screens: the message list from the server, and one message. */
public class PushScreensTest extends ScreenTest {

	@Test
	public void messageListShowsTheServersMessagesAndOpensOne() {
		loggedIn();
		TestActivity list = Robolectric.buildActivity(TestActivity.class).setup().get();
		ScrollListView rows = (ScrollListView) list.findViewById(R.id.message_list);
		// The list is filled after a background request, so the test idles the looper until the
		// count reaches 1 instead of reading the adapter at once.
		waitFor(() -> rows.getAdapter().getCount() == 1);
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals("充值优惠", ((TextView) row.findViewById(R.id.tv_pushtitle)).getText().toString());
		assertEquals("2026-12-01 09:00", ((TextView) row.findViewById(R.id.tv_pushtime)).getText().toString());
		rows.performItemClick(row, 0, 0);
		// Robolectric records started activities without launching them, so the detail screen is
		// built by hand from this intent.
		Intent opened = shadowOf(list).getNextStartedActivity();
		PushContentActivity message = Robolectric.buildActivity(PushContentActivity.class, opened).setup().get();
		assertEquals("本周充值满50送10元话费", ((TextView) message.findViewById(R.id.tv_pushcontent)).getText().toString());
		assertEquals("消息详情", ((TextView) message.findViewById(R.id.center)).getText().toString());
	}
}
