/*
 * Runs the address book, a contact's detail and its call records in native graphics, against a
 * Phonebook filled with three contacts before each test. Detail tests hand the contact over
 * through PassValueUtil under ContactDetailActivity.CONTACT_MODEL, as the address book does, and
 * not in the intent. Calls, messages and the record screen are checked through the intents the
 * activity starts. Starring is checked in Phonebook, and the share through WXAPIFactory.lastReq.
 */
package com.lanrerix.client.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.Phonebook;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.call.ContactActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.PassValueUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** The address book (ContactActivity hosting ContactFragment), a contact's detail and its call records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactScreensTest extends ScreenTest {

	@Before
	public void phonebook() {
		Phonebook.install();
		// Ids 1 to 3. zhangSan builds a model with id 1, so the detail works on this first
		// contact.
		Phonebook.contact(1, "张三", "13800138000");
		Phonebook.contact(2, "李四", "13900139000");
		Phonebook.contact(3, "王五", "13700137000");
	}

	/** 张三 as the address book hands him to the detail screen (under "contact_model"). */
	private static ContactModel zhangSan() {
		ContactModel model = new ContactModel();
		model.setId(1);
		model.setName("张三");
		NumberModel number = new NumberModel();
		number.number = "13800138000";
		number.type = 2;
		ArrayList<NumberModel> phones = new ArrayList<NumberModel>();
		phones.add(number);
		model.setPhoneList(phones);
		// Must be stored before the detail is built, since the detail reads the model while it
		// starts.
		PassValueUtil.putValue(ContactDetailActivity.CONTACT_MODEL, model);
		return model;
	}

	private ContactDetailActivity openDetail() {
		zhangSan();
		return Robolectric.buildActivity(ContactDetailActivity.class, new Intent()).setup().get();
	}

	@Test
	public void addressBookListsContactsByPinyinAndOpensTheTappedOne() {
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.contact_list);
		// Contacts load in the background, so the test waits for all three rows; they are ordered
		// by pinyin as L, W, Z.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("李四", text(row(list, 0), R.id.tv_name));
		assertEquals("13900139000", text(row(list, 0), R.id.tv_number));
		assertEquals("王五", text(row(list, 1), R.id.tv_name));
		assertEquals("张三", text(row(list, 2), R.id.tv_name));

		// Position 2 is the last, Z contact. The detail receives it through PassValueUtil, which
		// the next line reads back.
		list.performItemClick(null, 2, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("张三", ((ContactModel) PassValueUtil.getValue(ContactDetailActivity.CONTACT_MODEL)).getName());
	}

	@Test
	public void searchNarrowsTheAddressBookToMatchingNames() {
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, new Intent()).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.contact_list);
		waitFor(() -> list.getAdapter().getCount() == 3);
		((EditText) activity.findViewById(R.id.ev_search)).setText("王");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("王五", text(row(list, 0), R.id.tv_name));
	}

	@Test
	public void detailCallsTheTappedNumberDirectly() {
		// Mode 2 means a direct call, so the tap starts ACTION_CALL.
		PlatformConfig.setValue("flag_call_direct_or_back", 2);
		ContactDetailActivity activity = openDetail();
		assertEquals("张三", ((TextView) activity.findViewById(R.id.calllog_name01)).getText().toString());
		ListView phones = (ListView) activity.findViewById(R.id.phone_list01);
		// Each phone row has its own call button, which dials that row's number.
		row(phones, 0).findViewById(R.id.iv_call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
	}

	@Test
	public void detailCallButtonCallsTheFirstNumber() {
		PlatformConfig.setValue("flag_call_direct_or_back", 2);
		ContactDetailActivity activity = openDetail();
		activity.findViewById(R.id.detail_call_btn_03).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800138000", call.getDataString());
	}

	@Test
	public void detailWritesAnSmsToTheFirstNumber() {
		ContactDetailActivity activity = openDetail();
		activity.findViewById(R.id.detail_call_btn_02).performClick();
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800138000", sms.getDataString());
	}

	@Test
	public void detailKeepsTheContactAsStarred() {
		ContactDetailActivity activity = openDetail();
		activity.findViewById(R.id.ll_contactdetail_collection).performClick();
		// The toast confirms the star, after which Phonebook reports contact 1 as starred.
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Phonebook.starred(1));
	}

	/** The share decodes the thumbnail it saved to a file; the contact has a photo. */
	@Test
	public void detailSharesTheServersInvitationToWeChat() throws Exception {
		loggedIn();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8 by 8 PNG serves as the contact's photo; the share needs one.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		Phonebook.photo(1, png.toByteArray());
		final ContactDetailActivity activity = openDetail();
		final TextView invite = (TextView) activity.findViewById(R.id.tv_invitedetails);
		final File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/goodspic.png");
		// Waits until the server's invitation text is shown and the thumbnail has been written to
		// external storage, since the share decodes that file.
		waitFor(() -> "分享给好友".equals(invite.getText().toString()) && thumb.exists());

		activity.findViewById(R.id.ll_contactdetail_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) dialog.findViewById(R.id.gv_share);
		// The first grid entry shares to a chat session.
		grid.performItemClick(null, 0, 0);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("一起来用便民宝", req.message.title);
		assertEquals("http://www.platform.example/app/share.html",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void callRecordsShowTheContactsCallsFromTheLog() {
		Phonebook.call("13800138000", "张三", CallLog.Calls.OUTGOING_TYPE, 65, 1764900000000L);
		Phonebook.call("13700137000", "王五", CallLog.Calls.INCOMING_TYPE, 30, 1764800000000L);
		// Two of the three records belong to the first contact. The later timestamp sorts first,
		// and the other contact's call is left out.
		Phonebook.call("13800138000", "张三", CallLog.Calls.MISSED_TYPE, 0, 1764700000000L);
		// the dial pad loads the call log when it opens
		final IContactLogic logic = LogicFactory.getLogicByClass(IContactLogic.class);
		// The record screen reads the logic's call-log list, so the log must be loaded before the
		// detail opens.
		logic.loadCallLog();
		waitFor(() -> logic.getCallLogList().size() == 3);

		ContactDetailActivity detail = openDetail();
		detail.findViewById(R.id.ll_contactdetail_record).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		Activity records = Robolectric.buildActivity(CallRecordActivity.class, next).setup().get();
		ListView list = (ListView) records.findViewById(R.id.calllog_list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("呼出", text(row(list, 0), R.id.tv_calltype));
		// 65 seconds is shown as 1 minute 5 seconds, and a missed call with 0 seconds shows the
		// not-connected text in place of a duration.
		assertEquals("1分5秒", text(row(list, 0), R.id.tv_duration));
		assertEquals("未接", text(row(list, 1), R.id.tv_calltype));
		assertEquals("未接通", text(row(list, 1), R.id.tv_duration));
	}
}
