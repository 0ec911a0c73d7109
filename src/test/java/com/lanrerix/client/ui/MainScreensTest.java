/*
 * Opens MainActivity as a logged-in user, then walks its five tabs, the home lists, the goods list
 * with its filters, the goods detail, the update download and the dial pad against the server's
 * answers. Tab taps change fragments in transactions that run on the main looper, so the looper is
 * idled after each tap. Content that arrives over the network is awaited with waitFor. Several
 * tests read back what the app sent through server.answers().received to check request parameters.
 * Static fields on HomeGoodsListActivtiy, HomeGoodsDetailActivity and ShopNewsFriendActivity carry
 * values from one screen to the next, and the tests read those fields directly.
 */
package com.lanrerix.client.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.Phonebook;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.ui.flowcard.FlowcardManager;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.home.NewHomeFragment;
import com.lanrerix.client.ui.keyboard.KeyboardFragment;
import com.lanrerix.client.ui.mall.ShoppingMallFragment;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.mine.MineFragment;
import com.lanrerix.client.ui.mine.shopabout.ShopNewsFriendActivity;
import com.lanrerix.client.ui.wealth.WealthFragment;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;

/** The tab host as the launcher starts it (logged in): its tabs, the home's lists and goods detail, the dial pad. */
public class MainScreensTest extends ScreenTest {

	/** As LogoActivity and LoginActivity start it: a plain intent, the session already stored. */
	private MainActivity openMain() {
		// The session must be stored before the activity is built, since the host reads it while
		// it is created.
		loggedIn();
		// setup takes the activity through create, start and resume, so its fragments exist once
		// this returns.
		return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
	}

	private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
		// Looks among every fragment added to the host, whether hidden or shown, and returns the
		// first of the wanted type; an AssertionError makes a missing fragment show up as a test
		// failure.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static String label(MainActivity main, int tab) {
		// Each tab is a view group whose tab_text child holds its caption.
		return text(main.findViewById(tab), R.id.tab_text);
	}

	/** Taps a tab; the host hides and shows the fragments in a transaction that runs on the main looper. */
	private static void tab(MainActivity main, int tab) {
		main.findViewById(tab).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tabsSwitchOnATapAndEachShowsWhatTheServerGives() {
		final MainActivity main = openMain();
		assertEquals("拨号", label(main, R.id.main_tab1));
		assertEquals("商城", label(main, R.id.main_tab2));
		assertEquals("首页", label(main, R.id.main_tab3));
		assertEquals("财富", label(main, R.id.main_tab4));
		assertEquals("我的", label(main, R.id.main_tab5));

		// 默认首页：模板各栏与跑马灯
		final View home = fragment(main, NewHomeFragment.class).getView();
		// Home is the tab shown at start, even though it is the third tab.
		assertFalse(fragment(main, NewHomeFragment.class).isHidden());
		// The category grid is not in the home view at first, so the test polls until it appears
		// before reading it.
		waitFor(() -> home.findViewById(R.id.gv_grid) != null);
		AdapterView<?> categories = (AdapterView<?>) home.findViewById(R.id.gv_grid);
		// Five categories; later tests tap position 0 for a shop list, 2 for nearby shops and 4
		// for the flowcard entry.
		assertEquals(5, categories.getAdapter().getCount());
		assertEquals("水果生鲜", text(row(categories, 0), R.id.tv_name));
		assertTrue(text(home, R.id.marquee_home).contains("欢迎使用，购物即送话费！"));

		// 拨号：键盘与广告
		tab(main, R.id.main_tab1);
		final KeyboardFragment pad = fragment(main, KeyboardFragment.class);
		assertFalse(pad.isHidden());
		// Switching hides the previous fragment and does not remove it, so it is still found and
		// reports isHidden.
		assertTrue(fragment(main, NewHomeFragment.class).isHidden());
		assertEquals(View.VISIBLE, pad.getView().findViewById(R.id.keyboard).getVisibility());
		final TipViewPager ads = (TipViewPager) pad.getView().findViewById(R.id.keyboard_viewpager);
		// The ad pager fills only after its request is answered, so the test waits for both pages.
		waitFor(() -> ads.getViewPager().getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, ads.getVisibility());

		// 商城：品牌
		tab(main, R.id.main_tab2);
		final View mall = fragment(main, ShoppingMallFragment.class).getView();
		assertTrue(pad.isHidden());
		waitFor(() -> "三只松鼠".equals(text(mall, R.id.iv_brandname1)));

		// 财富：用户与报账豆，点头像开个人资料
		tab(main, R.id.main_tab4);
		final View wealth = fragment(main, WealthFragment.class).getView();
		assertFalse(fragment(main, WealthFragment.class).isHidden());
		waitFor(() -> "演示用户".equals(text(wealth, R.id.tv_user_name)));
		// The coin balance is shown with two decimals after a fixed prefix.
		assertEquals("报账豆：36.50", text(wealth, R.id.tv_user_coin));
		wealth.findViewById(R.id.menber_head).performClick();
		// A tap on the avatar starts the personal data screen right away, with no wait.
		assertEquals(PersonalDataActivity.class.getName(), started(main));

		// 我的：姓名与未读消息数
		tab(main, R.id.main_tab5);
		final View mine = fragment(main, MineFragment.class).getView();
		assertTrue(fragment(main, WealthFragment.class).isHidden());
		waitFor(() -> "演示用户".equals(text(mine, R.id.tv_realname)));
		// The unread badge shows the count of new messages as text.
		assertEquals("2", text(mine, R.id.tv_msg_num));

		// 回到首页
		tab(main, R.id.main_tab3);
		assertFalse(fragment(main, NewHomeFragment.class).isHidden());
		assertTrue(fragment(main, MineFragment.class).isHidden());
	}

	/** As the start draws: in native graphics the image loader decodes each picture from its file cache. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeCategoriesShowTheServersPictures() {
		MainActivity main = openMain();
		final View home = fragment(main, NewHomeFragment.class).getView();
		waitFor(() -> home.findViewById(R.id.gv_grid) != null);
		final ImageView picture = (ImageView) row((AdapterView<?>) home.findViewById(R.id.gv_grid), 0).findViewById(R.id.iv_icon);
		waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
		assertEquals(64, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstaller() {
		// The server reports this property as its current version. It is cleared in finally so
		// that later tests get the default, even when this test fails.
		System.setProperty("stub.version", "1.1");
		try {
			MainActivity main = openMain();
			// The update dialog appears first; the download and the installer intent follow it.
			waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
			waitFor(() -> {
				Intent next = shadowOf(main).getNextStartedActivity();
				// The package is handed over with the package-archive MIME type through a content:
				// URI, which installers on current Android need in place of a file: path.
				return next != null && Intent.ACTION_VIEW.equals(next.getAction())
						&& "application/vnd.android.package-archive".equals(next.getType())
						&& "content".equals(next.getData().getScheme());
			});
		} finally {
			System.clearProperty("stub.version");
		}
	}

	@Test
	public void homeFlowcardEntryAndShopNewsHeadlineOpenTheirScreens() {
		MainActivity main = openMain();
		final View home = fragment(main, NewHomeFragment.class).getView();
		waitFor(() -> home.findViewById(R.id.gv_grid) != null);
		((AdapterView<?>) home.findViewById(R.id.gv_grid)).performItemClick(null, 4, 4);
		assertEquals(FlowcardManager.class.getName(), started(main));
		// 头条每6秒换一条，第二条是商家快报
		final TextSwitcher headline = (TextSwitcher) home.findViewById(R.id.headline_auto);
		waitFor(() -> "便民便利店：进口水果本周特价".equals(((TextView) headline.getCurrentView()).getText().toString()));
		home.findViewById(R.id.ll_headline).performClick();
		assertEquals(ShopNewsFriendActivity.class.getName(), started(main));
		// The click leaves the chosen news id in the static field that ShopNewsFriendActivity
		// reads.
		assertEquals("1", ShopNewsFriendActivity.news_id);
	}

	@Test
	public void homeListsNearbyShopsAndACategoryOpensItsShopList() {
		MainActivity main = openMain();
		final View home = fragment(main, NewHomeFragment.class).getView();
		final ListView shops = (ListView) home.findViewById(R.id.shop_list);
		waitFor(() -> shops.getAdapter().getCount() == 2);
		assertEquals("惠民生活超市", text(row(shops, 0), R.id.tv_comment_username));
		assertEquals("天河区体育西路88号", text(row(shops, 0), R.id.tv_address));

		waitFor(() -> home.findViewById(R.id.gv_grid) != null);
		((AdapterView<?>) home.findViewById(R.id.gv_grid)).performItemClick(null, 0, 0);
		// getNextStartedActivity takes the intent off the queue. It is reused to build the list
		// screen, so that screen gets the same extras the home sent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeGoodsListActivtiy.class.getName(), next.getComponent().getClassName());

		HomeGoodsListActivtiy list = Robolectric.buildActivity(HomeGoodsListActivtiy.class, next).setup().get();
		assertEquals("水果生鲜", text(list, R.id.center));
		final ListView listed = (ListView) list.findViewById(R.id.lv_goodslist);
		waitFor(() -> listed.getAdapter() != null && listed.getAdapter().getCount() == 1);
		assertEquals("鲜果时光水果店", text(row(listed, 0), R.id.tv_comment_username));
		assertEquals("水果生鲜", text(row(listed, 0), R.id.tv_mycommnet_name));
		// Pulling up asks for the next page. The last get_all_list request carried pagenow "10",
		// and since the server has no more shops the list still has one row.
		pushUpAndWait(listed, list.findViewById(R.id.refresh_goodslist));// 没有更多的店
		assertEquals("10", server.answers().received("Api2/get_all_list").get("pagenow"));
		assertEquals(1, rows(listed));
	}

	@Test
	public void aCategorysTypeFilterListsTheServersTypesAndFiltersByTheChosenOne() {
		loggedIn();
		// open builds the list screen alone, so it starts with whatever cate_name was left in the
		// static field.
		final HomeGoodsListActivtiy list = open(HomeGoodsListActivtiy.class);
		waitFor(() -> {
			// The tap is repeated on each poll until a popup exists, since the type list arrives
			// from the server.
			list.findViewById(R.id.ll_goodstype).performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		View pop = popup();
		AdapterView<?> types = (AdapterView<?>) pop.findViewById(R.id.slv_goodstype);
		// Three top-level types. Tapping the third fills the child list with its kinds, and
		// tapping the first replaces them with that type's kinds.
		assertEquals(3, rows(types));
		assertEquals("水果生鲜", text(row(types, 0), R.id.tv_goodstype));
		row(types, 2).performClick();// 便利超市
		final AdapterView<?> kinds = (AdapterView<?>) pop.findViewById(R.id.slv_goodstype_child);
		waitFor(() -> rows(kinds) == 2 && "便利店".equals(text(row(kinds, 0), R.id.tv_goodstype)));
		row(types, 0).performClick();
		waitFor(() -> "生鲜超市".equals(text(row(kinds, 0), R.id.tv_goodstype)));
		row(kinds, 1).performClick();
		// Picking a kind shows its name on the filter bar, and the list is asked for again with
		// that name as cat_name.
		assertEquals("水果店", text(list, R.id.tv_goodstype));
		final ListView listed = (ListView) list.findViewById(R.id.lv_goodslist);
		waitFor(() -> "水果店".equals(server.answers().received("Api2/get_all_list").get("cat_name")) && rows(listed) == 1);
		assertEquals("鲜果时光水果店", text(row(listed, 0), R.id.tv_comment_username));
	}

	@Test
	public void aCategorysSortFlagsAndAreaOrderAndNarrowItsShops() {
		loggedIn();
		// Set as the home sets it when a category is tapped, which aHomeCategoryAsksForItsOwnShops
		// checks.
		HomeGoodsListActivtiy.cate_name = "附近商家";
		final HomeGoodsListActivtiy list = open(HomeGoodsListActivtiy.class);
		final ListView listed = (ListView) list.findViewById(R.id.lv_goodslist);
		waitFor(() -> listed.getAdapter() != null && rows(listed) == 2);
		assertEquals("惠民生活超市", text(row(listed, 0), R.id.tv_comment_username));
		list.findViewById(R.id.ll_orderby).performClick();
		// Ordering by good comments moves the other shop to the top.
		popup().findViewById(R.id.ll_orderby_comment).performClick();// 好评优先
		waitFor(() -> "鲜果时光水果店".equals(text(row(listed, 0), R.id.tv_comment_username)));
		list.findViewById(R.id.ll_filters).performClick();
		View filters = popup();
		// Choosing WiFi and confirming leaves only the shop that has it.
		filters.findViewById(R.id.tv_wifi).performClick();
		filters.findViewById(R.id.ll_filter_confirm).performClick();
		waitFor(() -> rows(listed) == 1);
		assertEquals("惠民生活超市", text(row(listed, 0), R.id.tv_comment_username));
		list.findViewById(R.id.ll_region).performClick();
		// Row 3 of the region list sends area_id "2". The WiFi filter stays on, so the filters
		// combine and the list ends up empty.
		row((AdapterView<?>) popup().findViewById(R.id.slv_goodsregion), 3).performClick();// 越秀区, 有WiFi的店没有
		waitFor(() -> "2".equals(server.answers().received("Api2/get_all_list").get("area_id")) && rows(listed) == 0);
	}

	private static View popup() {
		// Each popup that opens replaces the latest one, so this reads whichever popup was opened
		// last.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@Test
	public void aHomeCategoryAsksForItsOwnShops() {
		MainActivity main = openMain();
		final View home = fragment(main, NewHomeFragment.class).getView();
		waitFor(() -> home.findViewById(R.id.gv_grid) != null);
		AdapterView<?> categories = (AdapterView<?>) home.findViewById(R.id.gv_grid);
		categories.performItemClick(null, 2, 2);// 附近商家
		assertEquals("附近商家", HomeGoodsListActivtiy.cate_name);
		categories.performItemClick(null, 0, 0);// 水果生鲜
		// The tap only sets the static field; the list screen reads it when it starts.
		assertEquals("水果生鲜", HomeGoodsListActivtiy.cate_name);// the list sends it as cat_name
	}

	@Test
	public void homeRecommendationOpensTheGoodsDetail() {
		MainActivity main = openMain();
		final View home = fragment(main, NewHomeFragment.class).getView();
		waitFor(() -> home.findViewById(R.id.iv_pic2) != null);
		home.findViewById(R.id.iv_pic2).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		// The goods id travels in a static field, set before the detail starts.
		assertEquals("102", HomeGoodsDetailActivity.goodsid);

		final HomeGoodsDetailActivity detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class, next).setup().get();
		waitFor(() -> "云南普洱茶 357克".equals(text(detail, R.id.tv_goodsname)));
		// Both prices are drawn from the same value, shown with a currency sign and two decimals,
		// and the second one carries a prefix.
		assertEquals("¥88.00", text(detail, R.id.tv_vipprice));
		assertEquals("淘宝在售价：¥88.00", text(detail, R.id.tv_originalprice));
		assertEquals("（月销1260件）", text(detail, R.id.tv_sales));
	}

	@Test
	public void dialPadFindsAContactByItsKeysAndCallsItBack() {
		Phonebook.install();
		Phonebook.contact(1, "张三", "13800138000");
		Phonebook.contact(2, "李四", "13900139000");
		Phonebook.contact(3, "王五", "13700137000");
		final IContactLogic contacts = LogicFactory.getLogicByClass(IContactLogic.class);
		// Waits out any contact load already running from start-up, so that the loadContact call
		// below reads the new phonebook.
		waitFor(() -> !contacts.isLoadContactRunning());
		contacts.loadContact();// 通讯录变化时 ContactObserver 同样重新加载
		waitFor(() -> contacts.getContactList().size() == 3);
		final CommonResult[] callback = new CommonResult[1];
		// The callback's answer is caught by a handler of its own and kept in a one-element array,
		// because the anonymous class can only write into a final reference.
		MessageCenter.getInstance().addHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 268435473) {// 回拨请求的应答
					callback[0] = (CommonResult) msg.obj;
				}
			}
		});

		MainActivity main = openMain();
		tab(main, R.id.main_tab1);
		View pad = fragment(main, KeyboardFragment.class).getView();
		pad.findViewById(R.id.key_9).performClick();
		pad.findViewById(R.id.key_7).performClick();
		assertEquals("97", text(pad, R.id.centernumber));
		// Once digits are typed, the tab bar switches to its dialing row.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tab_dialing).getVisibility());
		ListView results = (ListView) pad.findViewById(R.id.calllog_list);
		// Keys match letters: 9 covers wxyz and 7 covers pqrs, so only the contact whose pinyin
		// initials are Z and S matches.
		assertEquals(1, results.getAdapter().getCount());// 97 = [wxyz][pqrs] = ZS
		assertEquals("张三", text(row(results, 0), R.id.tv_name));
		assertEquals("13800138000", text(row(results, 0), R.id.tv_number));

		// 默认呼叫方式为回拨（flag_call_direct_or_back = 1）
		assertEquals(1, PlatformConfig.getInt("flag_call_direct_or_back"));
		results.performItemClick(null, 0, 0);
		waitFor(() -> callback[0] != null);
		assertEquals(1, callback[0].code);
		assertEquals("13800138000", callback[0].account);
		assertEquals("13800138000", contacts.getCurrentCall().getNumber());
		// After the request, the tab bar goes back to its normal row.
		assertEquals(View.VISIBLE, main.findViewById(R.id.tab_normal).getVisibility());
	}

	/** Types a number on the dial pad's keys. */
	private static void dial(View pad, int... keys) {
		// Clicks the keys in the given order, so the digits are appended in that order.
		for (int key : keys) {
			pad.findViewById(key).performClick();
		}
	}

	@Test
	public void dialPadsOwnKeysAppendDeleteAndCall() {
		// With mode 2 the call key starts ACTION_CALL itself and sends no callback request.
		PlatformConfig.setValue("flag_call_direct_or_back", 2);
		MainActivity main = openMain();
		tab(main, R.id.main_tab1);
		View pad = fragment(main, KeyboardFragment.class).getView();
		// key_husa types "#".
		dial(pad, R.id.key_1, R.id.key_0, R.id.key_0, R.id.key_8, R.id.key_6, R.id.key_husa, R.id.key_star, R.id.key_5);
		assertEquals("10086#*5", text(pad, R.id.centernumber));
		pad.findViewById(R.id.key_del).performClick();
		assertEquals("10086#*", text(pad, R.id.centernumber));
		pad.findViewById(R.id.key_call).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// In the tel: URI the "#" is encoded as %23, since it would otherwise start a fragment;
		// "*" stays as it is. getSchemeSpecificPart decodes it back.
		assertEquals("tel:10086%23*", call.getDataString());
		assertEquals("10086#*", call.getData().getSchemeSpecificPart());
	}

	@Test
	public void callbackFromThePadShowsTheServersAnswer() {
		MainActivity main = openMain();
		tab(main, R.id.main_tab1);
		dial(fragment(main, KeyboardFragment.class).getView(), R.id.key_1, R.id.key_0, R.id.key_0, R.id.key_8, R.id.key_6);
		// With the default callback mode, the call button sends the dialed number to the server,
		// and the toast shows the server's answer.
		main.findViewById(R.id.tab_call).performClick();
		waitForToast("回拨成功，请注意接听来电");
	}
}
