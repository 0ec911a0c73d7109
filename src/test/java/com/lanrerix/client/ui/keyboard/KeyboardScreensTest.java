/*
 * Checks the number detail screen opened from the dial pad's call log. Before each test the
 * Phonebook helper records three calls, two of them for a number with no contact; the contact
 * logic then loads the log, and the detail activity is built for that number, handed over through
 * PassValueUtil. The tests check the listed calls, the direct call Intent and deleting that
 * number's log.
 */
package com.lanrerix.client.ui.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.provider.CallLog;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.Phonebook;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.PassValueUtil;

/** The number detail opened from the dial pad's call log: its calls, calling it, deleting its log. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardScreensTest extends ScreenTest {

	/**
	 * The detail screen, built anew before each test.
	 */
	private KeyboardDetailActivity activity;

	@Before
	public void openUnsavedNumber() {
		// Phonebook is installed before any call is recorded; 13700137000 gets an incoming call of
		// 125 s and an outgoing one of 0 s, and the named 13800138000 call should survive the
		// delete.
		Phonebook.install();
		Phonebook.call("13700137000", null, CallLog.Calls.INCOMING_TYPE, 125, 1764900000000L);
		Phonebook.call("13800138000", "张三", CallLog.Calls.OUTGOING_TYPE, 30, 1764800000000L);
		Phonebook.call("13700137000", null, CallLog.Calls.OUTGOING_TYPE, 0, 1764700000000L);
		final IContactLogic logic = LogicFactory.getLogicByClass(IContactLogic.class);
		logic.loadCallLog();
		// Waits until the logic's list holds all three calls before the screen is built.
		waitFor(() -> logic.getCallLogList().size() == 3);
		// a number with no contact, as the dial pad hands it over
		ContactModel model = new ContactModel();
		model.setCallNo("13700137000");
		// The model is stored under CONTACT_MODEL before the activity is built, and only its
		// number is set.
		PassValueUtil.putValue(KeyboardDetailActivity.CONTACT_MODEL, model);
		activity = Robolectric.buildActivity(KeyboardDetailActivity.class, new Intent()).setup().get();
	}

	@Test
	public void detailListsTheNumbersCallsAndCallsItDirectly() {
		assertEquals("13700137000", ((TextView) activity.findViewById(R.id.calllog_name)).getText().toString());
		ListView log = (ListView) activity.findViewById(R.id.calllog_list);
		// Only the two calls of 13700137000 are listed, and 125 seconds shows as 2分5秒 (2 × 60 +
		// 5).
		assertEquals(2, log.getAdapter().getCount());
		assertEquals("2分5秒", text(log.getAdapter().getView(0, null, log), R.id.tv_duration));

		// With flag_call_direct_or_back set to 2, the call button starts ACTION_CALL for
		// tel:13700137000.
		PlatformConfig.setValue("flag_call_direct_or_back", 2);
		activity.findViewById(R.id.detail_call_btn).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13700137000", call.getDataString());
	}

	@Test
	public void deletingTheLogRemovesTheNumbersCallsAndCloses() {
		activity.findViewById(R.id.calllog_del_log).performClick();
		waitFor(() -> activity.isFinishing());
		assertEquals("通话记录已删除", ShadowToast.getTextOfLatestToast());
		// Deleting removes both of the number's calls, leaving only the 13800138000 call, both in
		// the phonebook and in the logic's list.
		assertEquals(1, Phonebook.callCount());
		final IContactLogic logic = LogicFactory.getLogicByClass(IContactLogic.class);
		waitFor(() -> logic.getCallLogList().size() == 1);
		assertTrue(logic.getCallLogByNumber("13700137000").isEmpty());
	}
}
