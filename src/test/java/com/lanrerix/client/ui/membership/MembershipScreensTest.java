/*
 * Checks the member pages: showing and editing the profile through the text editor and the sex
 * dialog, taking and uploading a head photo, sending feedback, and changing the bound phone. The
 * @Before method logs in the demo user for every test. Tests that change profile or phone data
 * then switch to a user of their own, so the demo user's data stays as the other tests expect.
 * Editing screens are started for a result, and the tests complete that round trip by handing the
 * child's result back with receiveResult.
 */
package com.lanrerix.client.ui.membership;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.ui.membership.member.FeedBackActivity;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.membership.member.RemoveBindingActivity;
import com.lanrerix.platform.config.PlatformConfig;

import java.io.File;
import java.io.FileOutputStream;

/** The member pages: profile data with its text editor, feedback, changing the bound phone. */
public class MembershipScreensTest extends ScreenTest {

	@Before
	public void session() {
		loggedIn();
	}

	@Test
	public void personalDataShowsTheProfile() {
		PersonalDataActivity activity = open(PersonalDataActivity.class);
		waitFor(() -> "演示用户".equals(text(activity, R.id.tv_nickname)));
		assertEquals("男", text(activity, R.id.tv_sex));
		assertEquals("1990-05-20", text(activity, R.id.et_birthday));
		assertEquals("打电话更省钱", text(activity, R.id.tv_signature));
	}

	@Test
	public void nicknameIsEditedAndTheProfileSaved() {
		// a user of its own with only a name (the other tests need the demo user's profile)
		newUserLoggedIn("13977770001").name = "小明";
		PersonalDataActivity activity = open(PersonalDataActivity.class);
		waitFor(() -> "小明".equals(text(activity, R.id.tv_nickname)));
		// The new user has no sex set, so the field starts blank.
		assertEquals("", text(activity, R.id.tv_sex));
		activity.findViewById(R.id.rl_nickname).performClick();
		ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		MemberTextActivity editor = Robolectric.buildActivity(MemberTextActivity.class, edit.intent).setup().get();
		assertEquals("小明", text(editor, R.id.nickname_or_sigin));
		type(editor, R.id.nickname_or_sigin, " 小便民 ");
		editor.findViewById(R.id.nickname_modify_btn).performClick();
		// The editor returns result code 4, and the spaces typed around the name are trimmed by
		// the time it reaches the profile.
		assertEquals(4, shadowOf(editor).getResultCode());
		shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals("小便民", text(activity, R.id.tv_nickname));

		activity.findViewById(R.id.rl_sex).performClick();
		// ll_2 in the sex dialog sets the field to female.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_2).performClick();
		assertEquals("女", text(activity, R.id.tv_sex));
		type(activity, R.id.et_area, "浙江 杭州");
		// right_ll saves the profile to the server.
		activity.findViewById(R.id.right_ll).performClick();
		waitForToast("保存成功");
		// A fresh screen reloads the profile from the server. The birthday stays blank because it
		// was never set.
		PersonalDataActivity again = open(PersonalDataActivity.class);
		waitFor(() -> "小便民".equals(text(again, R.id.tv_nickname)));
		assertEquals("女", text(again, R.id.tv_sex));
		assertEquals("浙江 杭州", text(again, R.id.et_area));
		assertEquals("", text(again, R.id.et_birthday));
	}

	@Test
	public void headPhotoIsTakenAndUploaded() throws Exception {
		// Storage is reported as mounted, so the screen can use the camera file path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PersonalDataActivity activity = open(PersonalDataActivity.class);
		activity.findViewById(R.id.rl_head).performClick();
		// ll_2 in the photo dialog is the camera choice, which starts an image-capture intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_2).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// No camera runs here, so a 200x200 JPEG is written where the screen expects the captured
		// photo.
		File photo = new File(ClientConfig.Path.UserCameraPicPath);
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// RESULT_OK with no intent data makes the screen read that file and upload it.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		waitForToast("上传成功");
		assertEquals("http://img.example/avatar2.png", PlatformConfig.getString("user_image_url"));
	}

	@Test
	public void feedbackListsTheAnswersAndSendsAnOpinion() {
		FeedBackActivity activity = open(FeedBackActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_feedback);
		// The fixture answers with two feedback entries.
		waitFor(() -> rows(list) == 2);
		assertEquals("充值后多久到账？", text(row(list, 0), R.id.tv_questiontitle));
		type(activity, R.id.et_feedback, "希望支持更多银行");
		activity.findViewById(R.id.btn_feedback).performClick();
		waitForToast("提交成功，感谢您的反馈");
		// After a successful send, the input field is cleared.
		assertEquals("", text(activity, R.id.et_feedback));
	}

	@Test
	public void emptyFeedbackIsRefused() {
		FeedBackActivity activity = open(FeedBackActivity.class);
		activity.findViewById(R.id.btn_feedback).performClick();
		// An empty opinion is refused locally, so the toast is read without waiting.
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boundPhoneIsChanged() {
		// a user of its own (the other tests need the demo user with its number and profile)
		newUserLoggedIn("13977770003");
		// The new user's phone is stored, because the screen shows the stored number as the
		// current one.
		PlatformConfig.setValue("user_phoneno", "13977770003");
		RemoveBindingActivity activity = open(RemoveBindingActivity.class);
		assertEquals("13977770003", text(activity, R.id.tv_binding_oldphoen));
		type(activity, R.id.et_binding_phone, "13900139009");
		activity.findViewById(R.id.tv_bingding_getcode).performClick();
		waitForToast("发送成功");
		type(activity, R.id.et_binding_code, "8442");
		type(activity, R.id.et_binding_psw, "abc123");
		activity.findViewById(R.id.tv_member_binding).performClick();
		waitForToast("手机号修改成功");
		// After the change, both the screen and PlatformConfig show the new number.
		assertEquals("13900139009", text(activity, R.id.tv_binding_oldphoen));
		assertEquals("13900139009", PlatformConfig.getString("user_phoneno"));
	}

	@Test
	public void boundPhoneChangeWithAWrongPasswordIsRefused() {
		RemoveBindingActivity activity = open(RemoveBindingActivity.class);
		type(activity, R.id.et_binding_phone, "13900139008");
		type(activity, R.id.et_binding_code, "8442");
		type(activity, R.id.et_binding_psw, "000000");
		activity.findViewById(R.id.tv_member_binding).performClick();
		waitForToast("密码错误");
		// On refusal, the shown number stays the demo user's.
		assertEquals("13800138000", text(activity, R.id.tv_binding_oldphoen));
	}
}
