/*
 * Checks the conference-call screens: the records fragment, the contact picker, a meeting's detail
 * and the call screen. setUp logs in, fills the phone book with four contacts and resets the
 * picker's static counters and PassValueUtil lists, because those outlive a single screen.
 * records() hosts MeetingFragment and waits for the server's single record. picker() builds on
 * records() by tapping launch and opening the picker from that intent. history() opens a stored
 * meeting through MeetingDetailActivity's static meetingid and type. The screens pass most choices
 * through public statics, which the tests read after each click.
 */
package com.lanrerix.client.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.Phonebook;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.utils.PassValueUtil;

/** Conference calls: the records list, picking members, a meeting's detail, placing the call. */
public class MeetingScreensTest extends ScreenTest {

	/**
	 * Set by records(), so later steps of a test reach the same host and fragment.
	 */
	private FragmentActivity host;
	private MeetingFragment fragment;

	@Before
	public void setUp() {
		loggedIn();
		Phonebook.install();
		Phonebook.contact(1, "张三", "13800138000");
		Phonebook.contact(2, "李四", "13900139000");
		Phonebook.contact(3, "王五", "13700137000");
		Phonebook.contact(4, "赵六", "13700137001");
		// the picker's statics as a fresh start has them
		MeetingContactActivity.sizenum = 0;
		MeetingContactActivity.minnum = 0;
		PassValueUtil.putValue(MeetingContactActivity.CONTACT_ALLLIST, null);
		PassValueUtil.putValue(MeetingContactActivity.CONTACT_LIST, null);
	}

	private ListView records() {
		host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new MeetingFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		final ListView list = (ListView) fragment.getView().findViewById(R.id.meetinggroup_list);
		// The fixture holds exactly one meeting record.
		waitFor(() -> list.getAdapter().getCount() == 1);
		return list;
	}

	private MeetingContactActivity picker() {
		records();
		fragment.getView().findViewById(R.id.ll_launchcall).performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(MeetingContactActivity.class.getName(), next.getComponent().getClassName());
		MeetingContactActivity picker = Robolectric.buildActivity(MeetingContactActivity.class, next).setup().get();
		final ListView list = (ListView) picker.findViewById(R.id.contact_list);
		// Four rows, one for each contact added in setUp.
		waitFor(() -> list.getAdapter().getCount() == 4);
		return picker;
	}

	@Test
	public void recordsListTheServersMeetingsAndOpenTheTappedOne() {
		ListView list = records();
		assertEquals("多方通话最多支持5人", ((TextView) fragment.getView().findViewById(R.id.tv_getfreecall)).getText().toString());
		View row = row(list, 0);
		assertEquals("周例会", text(row, R.id.tv_meetingname));
		assertEquals("等2人", text(row, R.id.tv_meetingnumbernum));

		row.performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(MeetingDetailActivity.class.getName(), next.getComponent().getClassName());
		// The tapped record is handed over through statics: meeting 71, opened as history.
		assertEquals("71", MeetingDetailActivity.meetingid);
		assertEquals("historymember", MeetingDetailActivity.type);
	}

	@Test
	public void longPressDeletesARecordOnConfirm() {
		final ListView list = records();
		// a long press needs the row on screen
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		// The list is laid out 480 wide at its measured height (at most 800), so child 0 exists
		// for the long press.
		list.layout(0, 0, 480, list.getMeasuredHeight());
		list.getChildAt(0).performLongClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("确认删除该会议记录吗？", ((TextView) confirm.findViewById(R.id.tv_dialog_text)).getText().toString());
		confirm.findViewById(R.id.bn_sure).performClick();
		waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Confirming deletes the record through the server and empties the list.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void pickedContactsBecomeANewMeetingsMembers() {
		MeetingContactActivity picker = picker();
		ListView list = (ListView) picker.findViewById(R.id.contact_list);
		// The search filters by number: "139" matches one contact, and clearing the search
		// restores all four.
		type(picker, R.id.ev_search, "139");
		assertEquals(1, rows(list));
		type(picker, R.id.ev_search, "");
		assertEquals(4, rows(list));
		// sorted: 李四, 王五, 张三, 赵六
		((CheckBox) row(list, 0).findViewById(R.id.cb_select)).performClick();
		((CheckBox) row(list, 3).findViewById(R.id.cb_select)).performClick();
		LinearLayout members = (LinearLayout) picker.findViewById(R.id.ll_meetingmenber);
		// Each pick adds a chip to the members strip; the first chip shows the last character of
		// the first pick's name.
		assertEquals(2, members.getChildCount());
		assertEquals("四", ((TextView) members.getChildAt(0)).getText().toString());

		picker.findViewById(R.id.tv_determine).performClick();
		Intent next = shadowOf(picker).getNextStartedActivity();
		assertEquals(MeetingDetailActivity.class.getName(), next.getComponent().getClassName());
		// The picked numbers, in list order and comma-joined, reach the detail screen through a
		// static.
		assertEquals("13900139000,13700137001", MeetingDetailActivity.memberliststr);

		Activity detail = Robolectric.buildActivity(MeetingDetailActivity.class, next).setup().get();
		GridView grid = (GridView) detail.findViewById(R.id.gv_meeting_member);
		// Three cells: the two picks plus a trailing cell, which the history test clicks as the
		// add button.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("李四", text(row(grid, 0), R.id.tv_member_name));
		assertEquals("赵六", text(row(grid, 1), R.id.tv_member_name));
		// A new meeting has no call-record section.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_meeting_callrecord).getVisibility());
	}

	@Test
	public void aTypedNumberAloneIsRefusedAsTooFewMembers() {
		MeetingContactActivity picker = picker();
		picker.findViewById(R.id.ll_manualinput_phone).performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((EditText) input.findViewById(R.id.et_input_phone)).setText("13600136000");
		input.findViewById(R.id.tv_sure).performClick();
		LinearLayout members = (LinearLayout) picker.findViewById(R.id.ll_meetingmenber);
		// The typed number becomes one member, whose chip shows "0".
		assertEquals(1, members.getChildCount());
		assertEquals("0", ((TextView) members.getChildAt(0)).getText().toString());

		picker.findViewById(R.id.tv_determine).performClick();
		// With only that member, confirming is refused with the member-count toast, and nothing is
		// started.
		assertEquals("会议成员不低于3人", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(picker).getNextStartedActivity());
	}

	private MeetingDetailActivity history() {
		// as the records list opens a meeting
		MeetingDetailActivity.meetingid = "71";
		MeetingDetailActivity.type = "historymember";
		final MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, new Intent()).setup().get();
		final TextView name = (TextView) detail.findViewById(R.id.tv_meetingname);
		// A filled meeting name is the sign that the server's detail answer has arrived.
		waitFor(() -> "周例会".equals(name.getText().toString()));
		return detail;
	}

	@Test
	public void historyMeetingShowsMembersAndCallsThemAgain() {
		MeetingDetailActivity detail = history();
		GridView grid = (GridView) detail.findViewById(R.id.gv_meeting_member);
		// A member whose number is in the phone book shows a name, and one whose number is not
		// shows the raw number. The phone list below shows both numbers.
		assertEquals("赵六", text(row(grid, 0), R.id.tv_member_name));
		assertEquals("13700137002", text(row(grid, 1), R.id.tv_member_name));
		ListView calls = (ListView) detail.findViewById(R.id.lv_meeting_callrecord);
		assertEquals(1, calls.getAdapter().getCount());

		detail.findViewById(R.id.ll_meeting_againmeeting).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(MeetingCallActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("71", MeetingCallActivity.meetingid);
		// Calling again hands the members' comma-joined numbers, the meeting id and the title to
		// the call screen through statics.
		assertEquals("13700137001,13700137002", MeetingCallActivity.phonelist);
		assertEquals("周例会", MeetingCallActivity.title);
	}

	@Test
	public void membersAddedToAHistoryMeetingAreCalledWithTheOthers() {
		MeetingDetailActivity detail = history();
		GridView grid = (GridView) detail.findViewById(R.id.gv_meeting_member);
		// The last grid cell is the add cell; clicking it starts the picker for a result.
		int add = grid.getChildCount() - 1;
		grid.performItemClick(grid.getChildAt(add), add, add);
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		MeetingContactActivity picker = Robolectric.buildActivity(MeetingContactActivity.class, started.intent).setup().get();
		ListView list = (ListView) picker.findViewById(R.id.contact_list);
		waitFor(() -> rows(list) == 4);
		// sorted: 李四, 王五, 张三, 赵六
		((CheckBox) row(list, 0).findViewById(R.id.cb_select)).performClick();
		picker.findViewById(R.id.tv_determine).performClick();
		// Hands the picker's result back to the detail screen, as Android would on return.
		shadowOf(detail).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		detail.findViewById(R.id.ll_meeting_againmeeting).performClick();
		// The newly picked number is appended after the meeting's two existing numbers.
		assertEquals("13700137001,13700137002,13900139000", MeetingCallActivity.phonelist);
	}

	@Test
	public void renamingAMeetingSavesTheNewTitle() {
		MeetingDetailActivity detail = history();
		// The first tap on the edit icon opens the name for editing, and the second tap saves it.
		detail.findViewById(R.id.iv_edit).performClick();
		((EditText) detail.findViewById(R.id.tv_meetingname)).setText("月度会");
		detail.findViewById(R.id.iv_edit).performClick();
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void meetingCallIsPlacedAndTheScreenCloses() {
		// The call screen reads the meeting, numbers and title from statics, so they are set
		// before the build.
		MeetingCallActivity.meetingid = "71";
		MeetingCallActivity.phonelist = "13700137001,13700137002";
		MeetingCallActivity.title = "周例会";
		final MeetingCallActivity call = Robolectric.buildActivity(MeetingCallActivity.class, new Intent()).setup().get();
		// The screen places the call by itself after it is created, then finishes.
		waitFor(() -> call.isFinishing());
		assertEquals("会议电话已接通，请注意接听", ShadowToast.getTextOfLatestToast());
		assertEquals("正在通话", ((TextView) call.findViewById(R.id.tv_backcall_str)).getText().toString());
		assertEquals(View.VISIBLE, call.findViewById(R.id.tv_str).getVisibility());
	}
}
