/*
 * Drives the ui.home screens with Robolectric: a shop and its map location, shop and goods search,
 * goods detail leading into the cashier, paying a shop bill in cash, by Alipay or by WeChat,
 * coupons, special areas, the business profile, choosing a city and the quick menu. Tests either
 * set the static fields a screen reads and build it with an empty Intent, or build the next screen
 * from the Intent the previous one started. PayTask.lastOrderInfo and WXAPIFactory.lastReq hold
 * the last payment request; tests reset them before paying and read them afterwards.
 * server.answers() gives the parameters an endpoint received.
 */
package com.lanrerix.client.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.mine.comment.MyCommentActivity;
import com.lanrerix.client.ui.mine.comment.ShopCommentActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Shops, goods, paying a shop or a cashier, the business profile, special areas, search, coupons, map and city (ui.home). */
public class ShopScreensTest extends ScreenTest {

	/**
	 * Opens shop 3001 with empty category words and city id, then waits until the shop name is
	 * filled before returning, since the callers assert on the loaded detail.
	 */
	private ShopActivity openShop() {
		loggedIn();
		MyCommentInfo shop = new MyCommentInfo();
		shop.id = "3001";
		shop.name = "惠民生活超市";
		shop.cat_words = "";
		shop.city_id = "";
		ShopActivity.model = shop;
		final ShopActivity a = Robolectric.buildActivity(ShopActivity.class, new Intent()).setup().get();
		waitFor(() -> text(a, R.id.tv_shop_name).length() > 0);
		return a;
	}

	@Test
	public void shopShowsItsDetailFromTheServer() {
		ShopActivity a = openShop();
		assertEquals("惠民生活超市", text(a, R.id.tv_shop_name));
		assertEquals("天河区体育西路88号", text(a, R.id.tv_shop_address));
		assertEquals("满50元包邮", text(a, R.id.tv_bzb_tips));
	}

	@Test
	public void collectingTheShopIsConfirmed() {
		ShopActivity a = openShop();
		// Tapping right_share collects the shop, confirmed by 收藏店铺成功.
		a.findViewById(R.id.right_share).performClick();
		waitFor(() -> ShadowToast.showedToast("收藏店铺成功"));
	}

	@Test
	public void shopSwitchesBetweenProfileAndComments() {
		ShopActivity a = openShop();
		// The tabs toggle each other: the profile tab shows the about WebView and hides the
		// comment block, and the comment tab shows it again with one comment.
		a.findViewById(R.id.tv_shop_profile).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.wv_business_about).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_comment).getVisibility());
		a.findViewById(R.id.tv_shop_comment).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_comment).getVisibility());
		assertEquals(1, ((ListView) a.findViewById(R.id.comment_list)).getAdapter().getCount());
	}

	@Test
	public void locatingTheShopShowsItsPlace() {
		ShopActivity a = openShop();
		a.findViewById(R.id.iv_dingwei).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BaiduMapActivity.class.getName(), next.getComponent().getClassName());
		// The map screen is built from the very Intent the shop started and shows the shop's name
		// with longitude 113.33 and latitude 23.137.
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, next).setup().get();
		assertEquals("惠民生活超市", text(map, R.id.tv_map_name));
		assertEquals("经度：113.33  纬度：23.137", text(map, R.id.tv_map_place));
	}

	@Test
	public void searchingShopsListsTheFoundShops() {
		loggedIn();
		final ShopSearchActivity a = Robolectric.buildActivity(ShopSearchActivity.class, new Intent()).setup().get();
		((TextView) a.findViewById(R.id.et_search_shop)).setText("超市");
		final ListView list = (ListView) a.findViewById(R.id.lv_shop_list);
		// Setting the text alone starts the search, with no button press; the second keyword
		// matches nothing, and the same list drops to zero rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals("惠民生活超市", ((MyCommentInfo) list.getAdapter().getItem(0)).name);
		((TextView) a.findViewById(R.id.et_search_shop)).setText("不存在的店zz");
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void goodsDetailShowsTheGoodsAndBuyingOpensTheCashier() {
		loggedIn();
		// The detail screen takes its ids from static fields; buying copies the goods name and gid
		// into CashierActivity's static fields before starting it.
		OrdinaryGoodsDetailActivity.goodsid = "101";
		OrdinaryGoodsDetailActivity.shopid = "3001";
		OrdinaryGoodsDetailActivity.company_id = "5001";
		final OrdinaryGoodsDetailActivity a = Robolectric
				.buildActivity(OrdinaryGoodsDetailActivity.class, new Intent()).setup().get();
		waitFor(() -> text(a, R.id.tv_goodsname1).length() > 0);
		assertEquals("新疆阿克苏苹果 5斤装", text(a, R.id.tv_goodsname1));
		a.findViewById(R.id.tv_buy1).performClick();
		assertEquals(CashierActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("新疆阿克苏苹果 5斤装", CashierActivity.goods_name);
		assertEquals("101", CashierActivity.gid);
	}

	/**
	 * Fills the cashier's static order fields for one item at 39.90, with an empty cs_id.
	 */
	private CashierActivity openCashier() {
		loggedIn();
		CashierActivity.goods_name = "新疆阿克苏苹果 5斤装";
		CashierActivity.goods_price = "39.90";
		CashierActivity.total_money = "39.90";
		CashierActivity.goodsimg = "http://img.example/goods1.png";
		CashierActivity.shop_id = "3001";
		CashierActivity.cs_id = "";
		CashierActivity.cp_id = "5001";
		CashierActivity.gid = "101";
		return Robolectric.buildActivity(CashierActivity.class, new Intent()).setup().get();
	}

	@Test
	public void cashierHandsTheOrderToAlipayWhichAnswersUnpaid() {
		// Cleared first so the checks below can only see the order this test hands over.
		PayTask.lastOrderInfo = null;
		CashierActivity a = openCashier();
		assertEquals("¥39.90", text(a, R.id.tv_total_money));
		a.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		// The order string carries the server's order number 701 and the total quoted as 39.90;
		// the answer comes back as 支付失败 ("payment failed").
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"701\""));
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"39.90\""));
	}

	@Test
	public void cashierHandsTheOrderToWeChat() {
		WXAPIFactory.lastReq = null;
		CashierActivity a = openCashier();
		// rb_wxpay switches to WeChat; the request that reaches WXAPIFactory carries the server's
		// prepay id, and 正常调起支付 confirms the handoff.
		a.findViewById(R.id.rb_wxpay).performClick();
		a.findViewById(R.id.tv_pay).performClick();
		waitFor(() -> WXAPIFactory.lastReq != null);
		assertEquals("wx201612050000000000", ((PayReq) WXAPIFactory.lastReq).prepayId);
		assertTrue(ShadowToast.showedToast("正常调起支付"));
	}

	@Test
	public void couponsShowCountsAndTheUnusedCoupons() {
		loggedIn();
		final CouponQueryActivity a = Robolectric.buildActivity(CouponQueryActivity.class, new Intent()).setup().get();
		// The tab titles gain a count in parentheses once loaded, so "(" marks the counts as
		// arrived: 2 unused, 1 used, and the third tab lists none.
		waitFor(() -> text(a, R.id.tv_state0).contains("("));
		assertEquals("未使用(2)", text(a, R.id.tv_state0));
		assertEquals("已使用(1)", text(a, R.id.tv_state1));
		final ListView list = (ListView) a.findViewById(R.id.lv_coupon);
		assertEquals(2, list.getAdapter().getCount());
		a.findViewById(R.id.tv_state1).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
		a.findViewById(R.id.tv_state2).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void choosingACitySetsTheCurrentCity() {
		// current_city is cleared so the assertion passes only if the click stores the city.
		PlatformConfig.setValue("current_city", "");
		LocationActivity a = Robolectric.buildActivity(LocationActivity.class, new Intent()).setup().get();
		ListView list = (ListView) a.findViewById(R.id.lv_city);
		// Clicking position 1 with no row view stores that adapter item as current_city and closes
		// the screen.
		list.performItemClick(null, 1, 1);
		assertEquals(list.getAdapter().getItem(1), PlatformConfig.getString("current_city"));
		assertTrue(a.isFinishing());
	}



	@Test
	public void quickMenuOpensMyComments() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The popup is built on a bare host activity with null as its second argument, and
		// ly_menu3 starts the comment list from the host.
		PopupMenuActivity menu = new PopupMenuActivity(host, null);
		menu.getContentView().findViewById(R.id.ly_menu3).performClick();
		assertEquals(MyCommentActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Prepares a bill for shop 3001 through static fields, with phone_fee "10" and an empty
	 * cp_user_id.
	 */
	private HappyShoppingActivity openHappyShopping() {
		loggedIn();
		HappyShoppingActivity.shopid = "3001";
		HappyShoppingActivity.shopname = "惠民生活超市";
		HappyShoppingActivity.company_id = "5001";
		HappyShoppingActivity.address = "天河区体育西路88号";
		HappyShoppingActivity.phone_fee = "10";
		HappyShoppingActivity.cp_user_id = "";
		return Robolectric.buildActivity(HappyShoppingActivity.class, new Intent()).setup().get();
	}

	@Test
	public void payingAShopBillNeedsAnAmount() {
		HappyShoppingActivity a = openHappyShopping();
		a.findViewById(R.id.ll_happypay).performClick();
		// With no amount typed, paying stops at 请输入消费金额.
		assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shopBillPaidInCashGoesToTheComment() {
		final HappyShoppingActivity a = openHappyShopping();
		((TextView) a.findViewById(R.id.et_totalmoney)).setText("50");
		// Typing 50 updates the amount to pay straight away, formatted as "50.00".
		assertEquals("50.00", text(a, R.id.tv_actual_pay));
		// rl_cashpay selects cash, so paying places the order without a payment SDK: the screen
		// finishes, opens the shop comment page and reports 下单成功.
		a.findViewById(R.id.rl_cashpay).performClick();
		a.findViewById(R.id.ll_happypay).performClick();
		waitFor(() -> a.isFinishing());
		assertEquals(ShopCommentActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowToast.showedToast("下单成功"));
	}

	@Test
	public void shopBillIsHandedToAlipayWhichAnswersUnpaid() {
		PayTask.lastOrderInfo = null;
		HappyShoppingActivity a = openHappyShopping();
		((TextView) a.findViewById(R.id.et_totalmoney)).setText("45");
		a.findViewById(R.id.ll_happypay).performClick();
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		// The typed 45 reaches Alipay as total_fee "45.00".
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"45.00\""));
	}

	@Test
	public void happyShoppingInAShopBillsThatShopWithItsCoupons() {
		// The static shop fields are cleared so that the title and coupons checked below don't
		// carry over from an earlier test.
		HappyShoppingActivity.shopid = null;
		HappyShoppingActivity.shopname = null;
		ShopActivity shop = openShop();
		shop.findViewById(R.id.tv_buy).performClick();
		Intent next = shadowOf(shop).getNextStartedActivity();
		final HappyShoppingActivity a = Robolectric.buildActivity(HappyShoppingActivity.class, next).setup().get();
		assertEquals("惠民生活超市", text(a, R.id.center));
		waitFor(() -> a.couList != null);
		assertEquals("3001", a.couList.get(0).bid);// the coupons asked for this shop
	}

	@Test
	public void shopBillSendsTheChosenCouponAndTheUndiscountedPart() {
		final HappyShoppingActivity a = openHappyShopping();
		waitFor(() -> a.couList != null);
		// With 100 spent, 20 excluded from discount and the coupon at position 1 chosen, the
		// amount to pay shows 85.00.
		type(a, R.id.et_totalmoney, "100");
		type(a, R.id.et_noviplmoney, "20");
		a.findViewById(R.id.rl_coupon_list).performClick();
		((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.coupon_list)).performItemClick(null, 1, 1);
		assertEquals("85.00", text(a, R.id.tv_actual_pay));
		a.findViewById(R.id.rl_cashpay).performClick();
		a.findViewById(R.id.ll_happypay).performClick();
		waitFor(() -> a.isFinishing());
		// The discount payment request carries the chosen coupon's snid "2" and the undiscounted
		// part as "20.0", a parsed decimal rather than the typed "20".
		Map<String, String> sent = server.answers().received("Api2/wechats_discountpay");
		assertEquals("2", sent.get("snid"));
		assertEquals("20.0", sent.get("no_discount_amount"));
	}

	@Test
	public void businessProfileShowsTheBusinessAndItsGoods() {
		loggedIn();
		// The business is picked through belong_to_weid "19", and distance "860" shows as 距离860m
		// ("860 m away").
		PlatformConfig.setValue("belong_to_weid", "19");
		BusinessProfileActivity.distance = "860";
		final BusinessProfileActivity a = Robolectric.buildActivity(BusinessProfileActivity.class, new Intent()).setup().get();
		waitFor(() -> text(a, R.id.tv_business_name).length() > 0);
		assertEquals("惠民生活超市", text(a, R.id.center));
		assertEquals("距离860m", text(a, R.id.tv_business_distance));
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_business_goods)).getAdapter().getCount());
		final ListView special = (ListView) a.findViewById(R.id.lv_special_goods);
		// The special goods list gets its adapter separately from the goods list, so it is waited
		// for on its own.
		waitFor(() -> special.getAdapter() != null);
		assertEquals("新疆阿克苏苹果 5斤装", ((ActivityAreaModel) special.getAdapter().getItem(0)).title);
	}

	@Test
	public void specialAreaListsItsGoods() {
		loggedIn();
		// The special area is chosen by static field, shop type, title, weid and platform; the
		// title shows in the header.
		DiscountActivity.field = "isnew";
		DiscountActivity.shoptype = "0";
		DiscountActivity.titlestr = "新品上架";
		DiscountActivity.weid = "19";
		DiscountActivity.platform = "home";
		DiscountActivity a = Robolectric.buildActivity(DiscountActivity.class, new Intent()).setup().get();
		assertEquals("新品上架", text(a, R.id.center));
		final ListView list = (ListView) a.findViewById(R.id.lv_discount);
		waitFor(() -> list.getAdapter().getCount() > 0);
		assertEquals("新疆阿克苏苹果 5斤装", ((ActivityAreaModel) list.getAdapter().getItem(0)).title);
	}

	@Test
	public void searchNeedsAKeyword() {
		// No login here: with an empty keyword, the search stops at 请输入搜索内容.
		GoodsSearchActivity a = Robolectric.buildActivity(GoodsSearchActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.tv_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchFindsGoods() {
		loggedIn();
		GoodsSearchActivity a = Robolectric.buildActivity(GoodsSearchActivity.class, new Intent()).setup().get();
		((TextView) a.findViewById(R.id.et_search)).setText("苹果");
		a.findViewById(R.id.tv_search).performClick();
		final ListView list = (ListView) a.findViewById(R.id.lv_search);
		waitFor(() -> list.getAdapter() != null);
		assertTrue(list.getAdapter().getCount() > 0);
		assertTrue(((ActivityAreaModel) list.getAdapter().getItem(0)).title.length() > 0);
	}

	@Test
	public void searchFindsShopsWhichOpenTheirBusiness() {
		loggedIn();
		GoodsSearchActivity a = Robolectric.buildActivity(GoodsSearchActivity.class, new Intent()).setup().get();
		// rb_shop switches the search to shops; the row is built through the adapter's getView and
		// clicked directly, because its own click opens the business profile and stores "1" under
		// shangjia.
		a.findViewById(R.id.rb_shop).performClick();
		((TextView) a.findViewById(R.id.et_search)).setText("超市");
		a.findViewById(R.id.tv_search).performClick();
		final ListView list = (ListView) a.findViewById(R.id.lv_search);
		waitFor(() -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals(BusinessProfileActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", PlatformConfig.getString("shangjia"));
	}
}
