/*
 * Drives the start-up, login, registration, password, balance, gold-detail and settings screens
 * and checks what each screen shows and what it leaves in PlatformConfig and in the server
 * fixture. Screens are chained the way Android would chain them: a click queues a started intent,
 * next() takes that intent from the application's shadow, and follow() checks its target class
 * before building that activity from the same intent, so its extras carry over. loggedIn, type,
 * text, waitFor, waitForToast and server are inherited from ScreenTest. waitFor or waitForToast is
 * used wherever a screen's result depends on a server answer arriving.
 */
package com.lanrerix.client.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.mine.mysetting.ChangepasswordActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.zbar.lib.CaptureActivity;

/** The start's screens: launcher, guide, choose/login, register, passwords, balance, gold details, settings. */
public class StartScreensTest extends ScreenTest {

	/**
	 * setup() runs the full create, start and resume sequence, so the returned activity's views
	 * can be clicked and read at once.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that the last started intent names, with that intent (as Android would). */
	private static <T extends Activity> T follow(Class<T> screen) {
		// Taking the intent here consumes it, so a later next() sees only intents started after
		// this one.
		Intent intent = next();
		// The class name is checked before building, so a wrong route fails here instead of
		// opening the expected screen with an unrelated intent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	private static Intent next() {
		// Returns and removes the oldest started intent that no one has taken yet, or null when
		// none is queued; tests use that null to prove a screen started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void click(Activity activity, int id) {
		// performClick runs the view's listener synchronously, so any intent or local toast it
		// produces exists when this returns.
		activity.findViewById(id).performClick();
	}

	/** Waits for the answer to the register page call (is a code needed?), which the screen stores. */
	private static void waitForRegisterPage() {
		// Blocks until the register screen has stored "0" under "code". The tests that fill in the
		// form without an SMS code need that answer in place before they submit.
		waitFor(() -> PlatformConfig.getString("code").equals("0"));
	}

	@Test
	public void firstLaunchLandsOnChooseAfterTheSplash() {
		// The launcher intent comes from the package manager, so this checks the manifest's real
		// launcher entry.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());
		Activity logo = open(LogoActivity.class, launch);
		// Nothing is started right away, because the move to the choose screen is posted with a
		// delay.
		assertNull(next());
		// Advancing the main looper's clock by one second runs that delayed post. The next line
		// expects it to have started the choose screen and finished the splash.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(ChooseActivity.class.getName(), next().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void guideFromTheSettingsSkipsBack() {
		loggedIn();
		// The settings screen is opened with a session; its sl_welcome row reopens the guide.
		open(SettingActivity.class, new Intent()).findViewById(R.id.sl_welcome).performClick();
		GuideActivity guide = follow(GuideActivity.class);
		click(guide, R.id.guide_skip);
		// 只有首次启动（flag_show_guidepage）时跳过才进入选择页；从设置打开的引导页跳过即关闭
		assertTrue(guide.isFinishing());
		// null proves that the skip did not route on to the choose screen.
		assertNull(next());
	}

	@Test
	public void registerRefusesABadPhoneNumber() {
		click(open(ChooseActivity.class, new Intent()), R.id.btn_register);
		RegisterActivity register = follow(RegisterActivity.class);
		// Five digits fail the local phone check before any request is sent, so the toast is read
		// at once, without waiting.
		type(register, R.id.et_register_phone, "12345");
		click(register, R.id.tv_getcode);
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerCodeStepRefusesAnEmptyCode() {
		RegisterCodeActivity code = open(RegisterCodeActivity.class,
				new Intent().putExtra("phone", "13912340001"));
		// The phone extra is shown with a +86 prefix.
		assertEquals("已发送验证码到：+8613912340001", text(code, R.id.tv_code_phone));
		// Leaving the code blank is stopped locally with a toast, and no next screen is started.
		click(code, R.id.user_register_next2);
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void newPhoneRegistersAndOpensTheMainScreen() {
		click(open(ChooseActivity.class, new Intent()), R.id.ll_regist_normal);
		RegisterActivity register = follow(RegisterActivity.class);
		// The form below has no code field filled, so the answer that no code is needed must
		// arrive first.
		waitForRegisterPage();
		type(register, R.id.et_register_phone, "13912340002");
		type(register, R.id.et_register_pwd, "abc123");
		type(register, R.id.user_againpsw, "abc123");
		click(register, R.id.iv_regist_agree);
		click(register, R.id.user_register_btn);
		// Success is known only once the server has answered. The following lines check both
		// sides: the fixture holds the account with the typed password, and PlatformConfig holds
		// that account's id, the phone and a non-empty token.
		waitForToast("恭喜您，注册成功");
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("abc123", server.answers().accounts().user("13912340002").password);
		assertEquals(server.answers().accounts().user("13912340002").id, PlatformConfig.getString("userid"));
		assertEquals("13912340002", PlatformConfig.getString("user_phoneno"));
		assertFalse(PlatformConfig.getString("token").isEmpty());
	}

	@Test
	public void scanRegistrationOpensRegistrationWithTheReferrer() {
		click(open(ChooseActivity.class, new Intent()), R.id.ll_regist_scan);
		CaptureActivity scanner = follow(CaptureActivity.class);
		// This scan screen takes the referrer id from its text field and confirms with button1.
		type(scanner, android.R.id.edit, "10001");
		click(scanner, android.R.id.button1);
		follow(RegisterActivity.class);
		// The referrer travels in the static RegisterActivity.cp_user_id rather than as an intent
		// extra, and the scanner closes itself once it hands over.
		assertEquals("10001", RegisterActivity.cp_user_id);
		assertTrue(scanner.isFinishing());
	}

	@Test
	public void registerStepsSkipTheCodeAsTheServerSays() {
		RegisterPhoneActivity phone = open(RegisterPhoneActivity.class, new Intent());
		waitForRegisterPage();
		type(phone, R.id.user_register_phone, "13912340003");
		click(phone, R.id.user_register_next1);
		// 服务器说不需要验证码（is_verify 0）：直接到设置密码
		RegisterPSWActivity psw = follow(RegisterPSWActivity.class);
		type(psw, R.id.user_register_psw, "xyz789");
		type(psw, R.id.user_register_confirmpsw, "xyz789");
		click(psw, R.id.user_register_submit);
		// The password screen finishes before the main screen's intent is read, so the test waits
		// for that first.
		waitFor(() -> psw.isFinishing());
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("xyz789", server.answers().accounts().user("13912340003").password);
		assertEquals("13912340003", PlatformConfig.getString("user_phoneno"));
	}

	@Test
	public void demoUserLogsIn() {
		ChooseActivity choose = open(ChooseActivity.class, new Intent());
		type(choose, R.id.user_login_phone, "13800138000");
		type(choose, R.id.user_login_pwd, "123456");
		click(choose, R.id.bnt_longin);
		waitFor(() -> choose.isFinishing());
		assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
		// The demo account is seeded in the server fixture with id 10001. Login stores the id, the
		// phone, the typed password itself and a non-empty token.
		assertEquals("10001", PlatformConfig.getString("userid"));
		assertEquals("13800138000", PlatformConfig.getString("user_phoneno"));
		assertEquals("123456", PlatformConfig.getString("user_password"));
		assertFalse(PlatformConfig.getString("token").isEmpty());
	}

	@Test
	public void wrongPasswordIsRefused() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.user_login_phone, "13800138000");
		type(login, R.id.user_login_pwd, "000000");
		click(login, R.id.user_login_btn);
		waitForToast("密码错误");
		// A wrong password keeps the login screen open, starts nothing and stores no token.
		assertFalse(login.isFinishing());
		assertNull(next());
		assertEquals("", PlatformConfig.getString("token"));
	}

	@Test
	public void forgottenPasswordIsSentBySms() {
		loggedIn();
		// the profile page below keeps listening for its avatar upload's outcome
		open(PersonalDataActivity.class, new Intent());
		open(SettingActivity.class, new Intent()).findViewById(R.id.findpsw).performClick();
		FindPswActivity find = follow(FindPswActivity.class);
		type(find, R.id.user_find_phone, "13800138000");
		click(find, R.id.user_find_btn);
		waitForToast("发送成功");
		assertFalse(ShadowToast.showedToast("头像上传失败"));
	}

	@Test
	public void passwordIsResetFromChoose() {
		// Seeds an account so that the reset has a stored password to replace.
		server.answers().accounts().add("13912340004", "old111");
		click(open(ChooseActivity.class, new Intent()), R.id.btn_forget_passsword);
		ChangepasswordActivity change = follow(ChangepasswordActivity.class);
		// The shared change-password screen titles itself for recovery when it is opened from
		// choose.
		assertEquals("找回密码", text(change, R.id.center));
		type(change, R.id.et_register_phone, "13912340004");
		// A code is requested and confirmed as sent before the rest of the form is filled in.
		click(change, R.id.tv_getcode);
		waitForToast("发送成功");
		type(change, R.id.user_code, "6688");
		type(change, R.id.et_register_pwd, "new222");
		type(change, R.id.user_againpsw, "new222");
		click(change, R.id.user_register_btn);
		waitForToast("找回密码成功，请登录！");
		// Success closes the screen, and the fixture now holds the new password instead of the old
		// one.
		assertTrue(change.isFinishing());
		assertEquals("new222", server.answers().accounts().user("13912340004").password);
	}

	@Test
	public void newUsersBalanceIsLowAndTheMainScreenOffersTheCharge() {
		// A freshly added account starts with a zero balance, which triggers the low-balance
		// notice checked below.
		server.answers().accounts().add("13912340005", "abc123");
		ChooseActivity choose = open(ChooseActivity.class, new Intent());
		type(choose, R.id.user_login_phone, "13912340005");
		type(choose, R.id.user_login_pwd, "abc123");
		click(choose, R.id.bnt_longin);
		waitFor(() -> choose.isFinishing());
		follow(MainActivity.class);
		// YueActivity reads its mode from this static field, so the field is set before the screen
		// is built.
		YueActivity.type = "jinbi";
		YueActivity yue = open(YueActivity.class, new Intent());
		waitFor(() -> text(yue, R.id.tv_coin).equals("0.00"));
		// The notice is a dialog raised once the zero balance arrives; confirming it starts the
		// recharge list.
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("您的话费余额不足5元，请及时充值", ((TextView) notice.findViewById(R.id.tv_dialog_text)).getText().toString());
		notice.findViewById(R.id.bn_sure).performClick();
		assertEquals(ChongzhiListActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void balanceShowsTheServersFigures() {
		loggedIn();
		YueActivity.type = "jinbi";
		YueActivity yue = open(YueActivity.class, new Intent());
		// Every figure comes from the fixture's answer for the demo user, so the test waits for
		// the first of them before reading the rest.
		waitFor(() -> text(yue, R.id.tv_coin).equals("36.50"));
		assertEquals("13800138000", text(yue, R.id.ye_account));
		assertEquals("2027-06-30", text(yue, R.id.tv_jingbi_time));
		assertEquals("有", text(yue, R.id.if_taocan));
		assertEquals("300", text(yue, R.id.tv_huafeiyue));
		assertEquals("60", text(yue, R.id.tv_freeze_huafei));
	}

	@Test
	public void goldDetailsListTheServersRecordsAndEndThere() {
		loggedIn();
		YueActivity.type = "jinbi";
		// In the gold mode, the ll_huafeiyue row opens the gold details screen.
		click(open(YueActivity.class, new Intent()), R.id.ll_huafeiyue);
		GoldDetailsActivity gold = follow(GoldDetailsActivity.class);
		assertEquals("报账豆明细", text(gold, R.id.center));
		AdapterView<?> list = (AdapterView<?>) gold.findViewById(R.id.gold_list);
		// The fixture's first page holds two records.
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Row 1 is built straight from the adapter, so no layout pass is needed to read it.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("2026-12-03 15:30", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
		assertEquals("通话扣费", ((TextView) row.findViewById(R.id.tv_xiaofei)).getText().toString());
		assertEquals("33.20", ((TextView) row.findViewById(R.id.tv_shouzhi)).getText().toString());
		// Pulling up asks for page 2, which the fixture records with pindex "2". That page adds
		// nothing, so the row count stays 2.
		pushUpAndWait(list, gold.findViewById(R.id.refresh_goldlist));
		assertEquals("2", server.answers().received("Api2/phonefeelog").get("pindex"));
		assertEquals(2, rows(list));
	}

	@Test
	public void logoutClearsTheSession() {
		loggedIn();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.logoutButton);
		// Logout returns to choose and blanks the stored phone and password.
		assertEquals(ChooseActivity.class.getName(), next().getComponent().getClassName());
		assertEquals("", PlatformConfig.getString("user_phoneno"));
		assertEquals("", PlatformConfig.getString("user_password"));
	}

	@Test
	public void settingsHelpRowOpensTheServersHelpPage() {
		loggedIn();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		// A one-slot array lets the lambda hand back the intent it caught, because a lambda cannot
		// assign a local variable.
		Intent[] page = new Intent[1];
		// 帮助链接来自服务器的设置：回答到达前点击不打开任何页面
		waitFor(() -> {
			// Each attempt clicks again and takes whatever was started. The wait ends on the first
			// attempt that starts a page.
			click(setting, R.id.ll_help);
			page[0] = next();
			return page[0] != null;
		});
		// The help page opens in a web screen named by its class string, with the address in
		// openurl and the title in dotitle.
		assertEquals("com.fenlerio.bzb.MywebActivity", page[0].getComponent().getClassName());
		assertEquals("http://www.platform.example/app/help.html", page[0].getStringExtra("openurl"));
		assertEquals("帮助中心", page[0].getStringExtra("dotitle"));
	}
}
