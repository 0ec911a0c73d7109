/*
 * Checks the settings screens one at a time under Robolectric, each opened through ScreenTest's
 * open after session has logged in. Text that comes from the server is awaited with waitFor. Input
 * checks that refuse before any request are asserted at once on the latest toast. Other tests
 * type, click, then check the resulting PlatformConfig values, result codes, started activities or
 * server-side account. PlatformConfig values persist across tests, so a test that depends on a
 * setting writes it first.
 */
package com.lanrerix.client.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.ui.login.FindPswActivity;
import com.lanrerix.client.ui.setting.admin.AdminLoginActivity;
import com.lanrerix.platform.config.PlatformConfig;

/** The settings pages: texts, histories, call mode and phone settings, password, opinion, admin login. */
public class SettingScreensTest extends ScreenTest {

	/**
	 * Runs before every test, so each screen opens with the logged-in account 13800138000.
	 */
	@Before
	public void session() {
		loggedIn();
	}

	@Test
	public void settingsShowOnlyTheirOwnRowsAndTitle() {
		// The activity is checked first: its own rows such as ll_dialmode are shown, while
		// title_text and RL_avatar stay hidden.
		SettingActivity activity = open(SettingActivity.class);
		assertEquals("系统设置", text(activity, R.id.center));
		assertTrue(activity.findViewById(R.id.ll_dialmode).isShown());
		assertFalse(activity.findViewById(R.id.title_text).isShown());
		assertFalse(activity.findViewById(R.id.RL_avatar).isShown());

		// SettingFragment is hosted in a bare FragmentActivity and added with commitNow, so its
		// views exist before the asserts that follow. These asserts repeat the ll_dialmode and
		// RL_avatar checks for the fragment.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment()).commitNow();
		assertTrue(host.findViewById(R.id.ll_dialmode).isShown());
		assertFalse(host.findViewById(R.id.RL_avatar).isShown());
	}

	@Test
	public void aboutShowsTheServersText() {
		AboutActivity activity = open(AboutActivity.class);
		// The text arrives from the server after the activity opens, so the check waits until it
		// begins with the expected heading rather than asserting once.
		waitFor(() -> text(activity, R.id.vkoov_message_about).startsWith("关于便民宝"));
	}

	@Test
	public void helpShowsTheServersText() {
		HelpActivity activity = open(HelpActivity.class);
		waitFor(() -> text(activity, R.id.vkoov_message_help).length() > 0);
	}

	@Test
	public void ratesShowTheServersText() {
		ExpenseActivity activity = open(ExpenseActivity.class);
		waitFor(() -> text(activity, R.id.content).length() > 0);
	}

	@Test
	public void callHistoryListsTheCalls() {
		CallHistoryAcitvity activity = open(CallHistoryAcitvity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.callhistory_list);
		// Both history screens wait for two rows from the server, then require that the latest
		// dialog has been closed by the time the rows are in.
		waitFor(() -> rows(list) == 2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void rechargeHistoryListsTheRecharges() {
		RechargeHistoryActivity activity = open(RechargeHistoryActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.rechargehistory_list);
		waitFor(() -> rows(list) == 2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void callModeChoiceIsKept() {
		// Both call settings are written before the screen opens, so it starts from manual call
		// off and mode 1. Clicking live_ll must store mode 2 and set result code 1102.
		PlatformConfig.setValue("ismanual_call", false);
		PlatformConfig.setValue("flag_call_direct_or_back", 1);
		CallStyleActivity activity = open(CallStyleActivity.class);
		activity.findViewById(R.id.live_ll).performClick();
		assertEquals(2, PlatformConfig.getInt("flag_call_direct_or_back"));
		assertEquals(1102, shadowOf(activity).getResultCode());
	}

	@Test
	public void passwordIsChanged() {
		ChangePswActivity activity = open(ChangePswActivity.class);
		type(activity, R.id.phone_changepsw, "13800138000");
		type(activity, R.id.password_old, "123456");
		type(activity, R.id.password_new, "654321");
		activity.findViewById(R.id.submit_btn).performClick();
		// The change goes to the server, so the test waits for the success toast before reading
		// the password stored on the server-side account.
		waitForToast("密码修改成功");
		assertEquals("654321", server.answers().accounts().user("13800138000").password);
		// Puts the server password back to 123456, which the other password tests use as the old
		// password.
		server.answers().accounts().user("13800138000").password = "123456";
	}

	@Test
	public void passwordChangeWithAWrongOldPasswordIsRefused() {
		ChangePswActivity activity = open(ChangePswActivity.class);
		type(activity, R.id.phone_changepsw, "13800138000");
		// 111111 is not the account's old password, so the server refuses the change and the
		// refusal toast is awaited.
		type(activity, R.id.password_old, "111111");
		type(activity, R.id.password_new, "654321");
		activity.findViewById(R.id.submit_btn).performClick();
		waitForToast("原密码错误");
	}

	@Test
	public void passwordChangeNeedsAMobileNumber() {
		ChangePswActivity activity = open(ChangePswActivity.class);
		// Five digits are refused locally before any request, so the toast is read at once without
		// waiting. The find_txt link must then start FindPswActivity.
		type(activity, R.id.phone_changepsw, "12345");
		activity.findViewById(R.id.submit_btn).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.find_txt).performClick();
		assertEquals(FindPswActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void customIpIsSavedAndReturned() {
		CustomIpActivity activity = open(CustomIpActivity.class);
		type(activity, R.id.et_ip, "10.0.0.96");
		activity.findViewById(R.id.btn_ipok).performClick();
		// Clicking btn_ipok stores the typed address under custom_96, returns it in the result
		// Intent under "ip" and finishes the activity.
		assertEquals("10.0.0.96", PlatformConfig.getString("custom_96"));
		assertEquals("10.0.0.96", shadowOf(activity).getResultIntent().getStringExtra("ip"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void areaCodeIsSaved() {
		QuHaoSettingActivity activity = open(QuHaoSettingActivity.class);
		type(activity, R.id.user_login_phone, "0755");
		activity.findViewById(R.id.right_ll).performClick();
		// Clicking right_ll stores the typed area code under quhao and confirms it with a toast.
		assertEquals("0755", PlatformConfig.getString("quhao"));
		assertEquals("区号已保存", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifePageShowsTheAds() {
		LifeActivity activity = open(LifeActivity.class);
		TipViewPager pager = (TipViewPager) activity.findViewById(R.id.life_viewpager);
		// The ad pager fills with two pages from the server, and life_ad stays GONE.
		waitFor(() -> pager.getViewPager().getAdapter().getCount() == 2);
		assertEquals(View.GONE, activity.findViewById(R.id.life_ad).getVisibility());
	}

	@Test
	public void satellitePhoneIsRegisteredWithThisNumber() {
		SatelliteSetting activity = open(SatelliteSetting.class);
		// Before registration the state label reads unregistered. The dialog opened by
		// tv_satellitezhuce must show the logged-in number. Confirming with tv_sure updates the
		// label with that number and closes the dialog.
		assertEquals("未注册", text(activity, R.id.tv_satellite_state));
		activity.findViewById(R.id.tv_satellitezhuce).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("13800138000", ((TextView) dialog.findViewById(R.id.tv_satephone)).getText().toString());
		dialog.findViewById(R.id.tv_sure).performClick();
		assertEquals("已注册：13800138000", text(activity, R.id.tv_satellite_state));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opinionIsSent() {
		SendOpinionActivity activity = open(SendOpinionActivity.class);
		type(activity, R.id.et_opinion, "希望增加夜间客服");
		activity.findViewById(R.id.btn_opinion).performClick();
		// Sending goes through the server, so the test waits for the thanks toast and then
		// requires the screen to be finishing.
		waitForToast("提交成功，感谢您的意见");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyOpinionIsRefused() {
		SendOpinionActivity activity = open(SendOpinionActivity.class);
		// With the opinion field left empty, the refusal is shown before any request.
		activity.findViewById(R.id.btn_opinion).performClick();
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneSettingsAreSwitched() {
		// The dial tone flag is set true first so the checkbox opens checked. One click must both
		// uncheck it and write false back to PlatformConfig.
		PlatformConfig.setValue("flag_dial_tone", true);
		TelSettingActivity activity = open(TelSettingActivity.class);
		CheckBox tone = (CheckBox) activity.findViewById(R.id.tel_dial);
		assertTrue(tone.isChecked());
		tone.performClick();
		assertFalse(PlatformConfig.getBoolean("flag_dial_tone"));
	}

	@Test
	public void adminLogsIn() {
		AdminLoginActivity activity = open(AdminLoginActivity.class);
		type(activity, R.id.admin_account, "8001");
		type(activity, R.id.admin_psw, "888888");
		activity.findViewById(R.id.admin_login).performClick();
		// The admin login with account 8001 is answered by the server. The success toast is
		// followed by the activity finishing.
		waitForToast("登录成功");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adminLoginNeedsTheAccount() {
		AdminLoginActivity activity = open(AdminLoginActivity.class);
		// With no account typed, the refusal toast appears at once.
		activity.findViewById(R.id.admin_login).performClick();
		assertEquals("请输入管理员账号", ShadowToast.getTextOfLatestToast());
	}
}
