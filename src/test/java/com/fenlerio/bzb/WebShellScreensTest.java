/*
 * Drives the web shell's activities under Robolectric against the test server from ScreenTest.
 * Each test stores a session in the user prefs through webSession when the screen needs one,
 * builds the activity with the extras the app passes, then checks the shown texts, the started
 * intents and the URL each web view loads. loaded builds the screen a captured intent names and
 * reads its web view, so one test can follow a click into the next page. Location stubs go through
 * system properties, which clearLocation resets after every test.
 */
package com.fenlerio.bzb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alipay.sdk.app.PayTask;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.common.Util;

/** The web shell's screens, started as the program starts them; the session lives in prefs "user". */
public class WebShellScreensTest extends ScreenTest {

	/**
	 * Set by webSession and compared with the token embedded in the expected URLs.
	 */
	private String token;

	/** Stores the demo user's web session as LoginRegActivity does. */
	private void webSession() {
		// Takes the token the test server's accounts hold for the demo phone number, so the
		// screens send a token the server knows.
		token = server.answers().accounts().token(server.answers().accounts().user("13800138000"));
		// commit, rather than apply, writes synchronously, so the activity built next already
		// reads these keys. cp_id and mn_id 0 shape the query strings and the wealth tab checked
		// below.
		prefs().edit().putString("user_id", "10001").putString("token", token).putString("cs_id", "10001")
				.putString("cp_id", "0").putString("mn_id", "0").putString("user_name", "13800138000")
				.putString("user_phone", "13800138000").commit();
	}

	private static SharedPreferences prefs() {
		// The file name user matches the prefs the app keeps its session in.
		return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
	}

	/**
	 * pairs alternate key and value, so dotype, shangjia yields one string extra. An odd count
	 * throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Intent extras(Class<?> screen, String... pairs) {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
		Bundle bundle = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			bundle.putString(pairs[i], pairs[i + 1]);
		}
		return it.putExtras(bundle);
	}

	/** The web shell's tab host opened on a tab (extra dotype), and the fragment it shows. */
	private static Fragment tab(MainActivity host) {
		// The fragment is not necessarily in frame_content right after setup, so this waits for it
		// before returning it.
		waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.frame_content) != null);
		return host.getSupportFragmentManager().findFragmentById(R.id.frame_content);
	}

	/** Starts the screen the intent names and gives the URL its web view loaded. */
	private static String loaded(Intent started) {
		// setup runs create through resume, so the web view has loaded its first URL; this works
		// only for screens whose layout has my_web_view.
		Activity a = Robolectric.buildActivity(screenClass(started), started).setup().get();
		return shadowOf((WebView) a.findViewById(R.id.my_web_view)).getLastLoadedUrl();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(Intent started) {
		try {
			// A missing class becomes an AssertionError, so the test fails without every caller
			// declaring the checked exception.
			return (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * System properties outlive a test, so a location set in one test would otherwise reach the
	 * next.
	 */
	@After
	public void clearLocation() {
		System.clearProperty("stub.location.lat");
		System.clearProperty("stub.location.lon");
		System.clearProperty("stub.location.city");
	}

	@Test
	public void homeTabShowsTodaysFiguresAndOpensTheUsersHomePage() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = tab(host).getView();
		// The figures arrive from the server after setup, so the first one is awaited before the
		// rest are read directly.
		waitFor(() -> text(home, R.id.today_money).equals("128.50元"));
		assertEquals("3560", text(home, R.id.jifen));
		assertEquals("12", text(home, R.id.proof));
		// The home web view URL carries the user id and token as path segments.
		assertEquals("http://ledger.example/Mobile/main/user_id/10001/token/" + token,
				shadowOf((WebView) home.findViewById(R.id.mainweb)).getLastLoadedUrl());
	}

	@Test
	public void homeScanOpensTheScannedPageWithTheSession() throws Exception {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The scan row must start the capture screen for a result before a scanned text can be
		// returned.
		tab(host).getView().findViewById(R.id.LL_scan).performClick();
		assertEquals(MipcaActivityCapture.class.getName(), shadowOf(host).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		scan(host, "http://shop.example/Mobile/shop/8");
		Intent page = shadowOf(host).getNextStartedActivity();
		// A path-only URL gets the session after ?, while the second one, which already has id=8,
		// gets it after &. Both end in rel=bzbapp.
		assertEquals("http://shop.example/Mobile/shop/8?user_id=10001&cs_id=10001&token=" + token + "&rel=bzbapp",
				loaded(page));
		// Each scan needs its own click, since a result answers one capture request.
		tab(host).getView().findViewById(R.id.LL_scan).performClick();
		scan(host, "http://shop.example/Mobile/shop?id=8");
		assertEquals("http://shop.example/Mobile/shop?id=8&user_id=10001&cs_id=10001&token=" + token + "&rel=bzbapp",
				loaded(shadowOf(host).getNextStartedActivity()));
	}

	@Test
	public void homeShareHandsTheInviteLinkToShare() {
		webSession();
		// lastShown is static, so it is cleared first to keep an earlier test's share from
		// satisfying the check.
		OnekeyShare.lastShown = null;
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(host).getView().findViewById(R.id.LL_share).performClick();
		// The invite link is built from user_id alone, without the token.
		assertEquals("http://ledger.example/Mobile/share/u/10001.html", OnekeyShare.lastShown.url);
		assertEquals("报账宝", OnekeyShare.lastShown.title);
	}

	@Test
	public void homeQrcodeOpensMyQrcodePage() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
		tab(host).getView().findViewById(R.id.LL_qrcode).performClick();
		// The QR page puts the user id in the path and only rel in the query.
		assertEquals("http://shop.example/Mobile/qrcode/user_id/10001?rel=bzbapp",
				loaded(shadowOf(host).getNextStartedActivity()));
	}

	@Test
	public void merchantTabLoadsTheMallAndKeepsTheLocation() {
		webSession();
		// Set before the host is built, so the location stub sees them from the start.
		System.setProperty("stub.location.lat", "39.9");
		System.setProperty("stub.location.lon", "116.4");
		System.setProperty("stub.location.city", "北京市");
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "shangjia")).setup().get();
		Fragment mall = tab(host);
		assertTrue(mall instanceof ShangjiaFragment);
		assertEquals("示例商城", text(mall.getView(), R.id.searchtext));
		assertEquals("http://mall.example/wap/index.php?page_type=app&rel=bzbapp",
				shadowOf((WebView) mall.getView().findViewById(R.id.home_webview)).getLastLoadedUrl());
		// The city is saved after a location result arrives, so it is awaited; latitude is checked
		// once it is there.
		waitFor(() -> "北京市".equals(prefs().getString("mycity", "")));
		assertEquals("39.9", prefs().getString("latitude", ""));
	}

	@Test
	public void merchantShopLinkOpensInANewPage() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "shangjia")).setup().get();
		WebView web = (WebView) tab(host).getView().findViewById(R.id.home_webview);
		// Invokes the client as the page would for a link. A shop link must start a new page
		// rather than load in place.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://mall.example/wap/biz.php?id=8");
		Intent shop = shadowOf(host).getNextStartedActivity();
		assertEquals(MyNewwebActivity.class.getName(), shop.getComponent().getClassName());
		// page_type=app is added with & because the link already has a query.
		assertEquals("http://mall.example/wap/biz.php?id=8&page_type=app", loaded(shop));
	}

	@Test
	public void merchantSearchOpensTheMallSearchPage() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "shangjia")).setup().get();
		tab(host).getView().findViewById(R.id.comsearch).performClick();
		Intent search = shadowOf(host).getNextStartedActivity();
		assertEquals(MyCpwebActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("http://mall.example/wap/index.php?ctl=search&page_type=app&rel=bzbapp&page_type=app", loaded(search));
	}

	@Test
	public void mallPaymentDoneOpensTheAlipayResultPage() {
		webSession();
		MyCpwebActivity mall = Robolectric.buildActivity(MyCpwebActivity.class,
				extras(MyCpwebActivity.class, "dotype", "6", "openurl", "http://shop.example/wap/index.php?ctl=cart")).setup().get();
		WebView web = (WebView) mall.findViewById(R.id.my_web_view);
		String done = "http://shop.example/wap/index.php?ctl=payment&act=done&id=12";
		// A payment done URL is handed to the result page unchanged, and the mall page closes.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done);
		Intent result = shadowOf(mall).getNextStartedActivity();
		assertEquals(H5PayAliActivity.class.getName(), result.getComponent().getClassName());
		assertEquals(done, loaded(result));
		assertTrue(mall.isFinishing());
	}

	@Test
	public void mallPageStaysOpenOnAVolumeKey() {
		webSession();
		MyCpwebActivity mall = Robolectric.buildActivity(MyCpwebActivity.class,
				extras(MyCpwebActivity.class, "dotype", "6", "openurl", "http://shop.example/wap/index.php?ctl=cart")).setup().get();
		// A volume key must not close the page.
		mall.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(mall.isFinishing());
	}

	@Test
	public void alipayCashierPageIsHandedToAlipay() {
		// Cleared first because lastOrderInfo is static and may hold an earlier test's order.
		PayTask.lastOrderInfo = null;
		H5PayAliActivity pay = Robolectric.buildActivity(H5PayAliActivity.class,
				extras(H5PayAliActivity.class, "dotype", "2", "openurl", "http://mall.example/wap/index.php?ctl=payment&id=12")).setup().get();
		WebView web = (WebView) pay.findViewById(R.id.my_web_view);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier?order=12&total=30.00");
		// The query string after ? is the order info given to the payment task. It is set
		// asynchronously, hence the wait.
		waitFor(() -> "order=12&total=30.00".equals(PayTask.lastOrderInfo));
	}

	@Test
	public void alipayPageGoesBackAPageOnTheBackKey() {
		H5PayAliActivity pay = Robolectric.buildActivity(H5PayAliActivity.class,
				extras(H5PayAliActivity.class, "dotype", "2", "openurl", "http://mall.example/wap/index.php?ctl=payment&id=12")).setup().get();
		WebView web = (WebView) pay.findViewById(R.id.my_web_view);
		// Two history entries make going back possible, so the back key steps the web view back
		// once instead of finishing.
		shadowOf(web).pushEntryToHistory("http://mall.example/wap/index.php?ctl=payment&id=12");
		shadowOf(web).pushEntryToHistory("http://mall.example/wap/index.php?ctl=payment&id=12&step=2");
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(pay.isFinishing());
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void payPageSaysUnpaidWhenAlipayComesBackWithoutPaying() {
		MyPaywebActivity pay = Robolectric.buildActivity(MyPaywebActivity.class,
				extras(MyPaywebActivity.class, "dotype", "1", "openurl", "http://shop.example/Mobile/pay/order/12")).setup().get();
		WebView web = (WebView) pay.findViewById(R.id.my_web_view);
		assertEquals("http://shop.example/Mobile/pay/order/12", shadowOf(web).getLastLoadedUrl());
		// With no completed payment coming back, the page must show the unpaid toast.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://mclient.alipay.com/cashier?order=12");
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void discoverRowOpensItsMenuPage() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "faxian")).setup().get();
		tab(host).getView().findViewById(R.id.RL_wsq).performClick();
		// Menu rows pass the whole session, cp_id and mn_id included, in the query.
		assertEquals("http://shop.example/Mobile/menu.html?domenu=wsq&user_id=10001&token=" + token
				+ "&cs_id=10001&cp_id=0&mn_id=0&rel=bzbapp", loaded(shadowOf(host).getNextStartedActivity()));
	}

	@Test
	public void wealthTabShowsTheAccountFromTheServer() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "caifu")).setup().get();
		View wealth = tab(host).getView();
		// Account values come from the server, so the first field is awaited before the others are
		// read.
		waitFor(() -> text(wealth, R.id.realname).equals("张小明"));
		assertEquals("13800138000", text(wealth, R.id.username));
		assertEquals("排队报账券：12张", text(wealth, R.id.paidui_proof));
		assertEquals("￥320.00", text(wealth, R.id.can_out_money));
		assertEquals("账户价值：1288.00", text(wealth, R.id.zhanghu_value));
		// cp_id 0: no company commission shown
		assertEquals("", text(wealth, R.id.dongjie_money));
	}

	@Test
	public void meTabShowsTheUserAndOpensSettings() {
		webSession();
		MainActivity host = Robolectric.buildActivity(MainActivity.class,
				extras(MainActivity.class, "dotype", "wode")).setup().get();
		View me = tab(host).getView();
		// Asserted without waiting, so the user name must already be shown once setup returns.
		assertEquals("13800138000", text(me, R.id.wode_username));
		me.findViewById(R.id.RL_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsShowTheProfileFromTheServer() {
		webSession();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Profile text comes from the server and is awaited the same way as on the wealth tab.
		waitFor(() -> text(settings, R.id.m_realname).equals("张小明"));
		assertEquals("小明", text(settings, R.id.m_nickname));
		assertEquals("xiaoming@mail.example", text(settings, R.id.m_email));
		assertEquals("银卡会员", text(settings, R.id.m_level));
		assertEquals("13800138000", text(settings, R.id.m_username));
	}

	@Test
	public void settingsShowOnlyTheShellsRowsAndTitle() {
		webSession();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// isShown also requires every ancestor to be visible, so a row inside a hidden parent
		// counts as hidden.
		assertTrue(settings.findViewById(R.id.RL_avatar).isShown());
		assertTrue(settings.findViewById(R.id.title_text).isShown());
		assertFalse(settings.findViewById(R.id.center).isShown());
		assertFalse(settings.findViewById(R.id.ll_dialmode).isShown());
	}

	@Test
	public void settingsAvatarOpensTheAvatarUploadPage() {
		webSession();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Waiting for the profile ensures the avatar address is known before the click passes it
		// on.
		waitFor(() -> text(settings, R.id.m_realname).equals("张小明"));
		settings.findViewById(R.id.RL_avatar).performClick();
		Intent avatar = shadowOf(settings).getNextStartedActivity();
		assertEquals("http://img.example/avatar1.png", avatar.getStringExtra("avatar"));
		// The captured intent is replayed into a real AvatarActivity to follow the flow one screen
		// further.
		AvatarActivity screen = Robolectric.buildActivity(AvatarActivity.class, avatar).setup().get();
		screen.findViewById(R.id.change_avatar).performClick();
		assertEquals("http://shop.example/Mobile/menu.html?domenu=avatar&user_id=10001&token=" + token
				+ "&cs_id=10001&cp_id=0&mn_id=0&rel=bzbapp", loaded(shadowOf(screen).getNextStartedActivity()));
	}

	@Test
	public void settingsLogoutClearsTheSessionAndOpensLogin() {
		webSession();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.logout).performClick();
		// An empty user_id is how this test tells that the session was cleared.
		assertEquals("", prefs().getString("user_id", ""));
		assertEquals(LoginRegActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void pageReloginLogsOutClosesThePageAndOpensLogin() throws Exception {
		webSession();
		Activity page = Robolectric.buildActivity(MywebActivity.class,
				extras(MywebActivity.class, "dotype", "6", "openurl", "http://shop.example/Mobile/user.html")).setup().get();
		// Fetches the object registered under bzbweb, the same one the page script reaches.
		final Object js = shadowOf((WebView) page.findViewById(R.id.my_web_view)).getJavascriptInterface("bzbweb");
		final Method relogin = js.getClass().getMethod("relogin");
		// getMethod finds only public methods, but invoking one on a non-public class from this
		// package still needs setAccessible.
		relogin.setAccessible(true);
		// the page's script calls it on the WebView's bridge thread
		Thread bridge = new Thread(() -> {
			try {
				relogin.invoke(js);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		bridge.start();
		// join only ensures the call returned; its effects on the activity land later, hence
		// waitFor.
		bridge.join();
		waitFor(page::isFinishing);
		assertEquals("", prefs().getString("user_id", ""));
		assertEquals(LoginRegActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutVersionCheckSaysThisIsTheLatest() {
		webSession();
		AboutbzbActivity about = Robolectric.buildActivity(AboutbzbActivity.class).setup().get();
		// The name and version label are set during setup, so there is no wait.
		assertEquals("报账宝 1.0", text(about, R.id.app_name));
		about.findViewById(R.id.RL_bzbver).performClick();
		// the about screen's own dialog: an earlier test's web-shell home may still finish its version check now
		Predicate<Dialog> abouts = d -> ((ContextWrapper) d.getContext()).getBaseContext() == about;
		waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(abouts));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(abouts).findFirst().get();
		// Only the dialog's message is compared; its buttons are not checked.
		assertEquals("当前版本:1.0, 已是最新版,无需更新!", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void loginStoresTheWebSessionAndOpensTheWebShell() {
		LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		// Login is done when the activity finishes, after the server reply is stored.
		waitFor(login::isFinishing);
		assertEquals("10001", prefs().getString("user_id", ""));
		// Only the token's length, 32 characters, is fixed, since its value comes from the server.
		assertEquals(32, prefs().getString("token", "").length());
		assertEquals("0", prefs().getString("cp_id", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginWithAWrongPasswordShowsTheServersRefusal() {
		LoginRegActivity login = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
		((EditText) login.findViewById(R.id.login_password)).setText("000000");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login must leave the prefs without a session.
		assertEquals("", prefs().getString("user_id", ""));
	}

	@Test
	public void mainProgramWebLinksOpenInTheWebScreen() {
		// A bare Activity serves as the launcher, showing that openByWebView works from any screen
		// of the main program.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		Util.openByWebView(from, "http://www.platform.example/help.html", "帮助中心");
		Intent page = shadowOf(from).getNextStartedActivity();
		assertNotNull(page);
		// openByWebView appends rel=bzbapp after ?, since this URL has no query.
		assertEquals("http://www.platform.example/help.html?rel=bzbapp", loaded(page));
	}
}
