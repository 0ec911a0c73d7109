/*
 * Checks the mall screens: order-number submission, the purchase plaza fragment with its brands,
 * sorting and paging, the goods list in category, keyword and discount modes, the full brand list,
 * and free exchange with its goods detail. Several screens take their input from public static
 * fields rather than intent extras. Each test therefore sets those fields before building a screen
 * and reads them afterwards to see what a click handed over. plaza() and goodsList() share the
 * set-up of hosting a screen and waiting for the server's first answer.
 */
package com.lanrerix.client.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.request.mall.data.BrandModel;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeGoodsDetail;

/** The purchase plaza, categories, brands, free exchange and Taobao orders (ui.mall). */
public class MallScreensTest extends ScreenTest {

	@Test
	public void taobaoOrderNeedsANumber() {
		loggedIn();
		TaoBaoKePlaceOrderActivity a = Robolectric.buildActivity(TaoBaoKePlaceOrderActivity.class, new Intent()).setup().get();
		// An empty order number is refused locally, so the toast is checked at once.
		a.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入淘宝订单号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void taobaoOrderIsSubmitted() {
		loggedIn();
		TaoBaoKePlaceOrderActivity a = Robolectric.buildActivity(TaoBaoKePlaceOrderActivity.class, new Intent()).setup().get();
		TextView number = (TextView) a.findViewById(R.id.et_ordernum);
		number.setText("1234567890");
		a.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> ShadowToast.showedToast("订单提交成功，审核通过后返话费"));
		// After a successful submit, the order-number field is cleared for the next entry.
		assertEquals("", number.getText().toString());
	}


	/** The purchase plaza, logged in, once its brands have arrived. */
	private ShoppingMallFragment plaza() {
		loggedIn();
		// A bare FragmentActivity hosts the fragment, so the test does not depend on the app's
		// main screen.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ShoppingMallFragment f = new ShoppingMallFragment();
		// commitNow attaches the fragment synchronously, so getView() is ready on the next line.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		// A filled first brand name is the sign that the brands answer has arrived.
		waitFor(() -> text(f.getView(), R.id.iv_brandname1).length() > 0);
		return f;
	}

	@Test
	public void purchasePlazaShowsBrandsAndGoods() {
		ShoppingMallFragment f = plaza();
		assertEquals("三只松鼠", text(f.getView(), R.id.iv_brandname1));
		GridView goods = (GridView) f.getView().findViewById(R.id.grid_goods);
		assertTrue(goods.getAdapter().getCount() > 0);
		f.getView().findViewById(R.id.ll_price).performClick();// 销量排序
		// After the re-sort, the first goods item becomes the fixture's top seller.
		waitFor(() -> "三只松鼠 每日坚果 750克".equals(title(goods, 0)));
		f.getView().findViewById(R.id.tv_more).performClick();
		assertEquals(BrandMoreActivity.class.getName(),
				shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
		// brandlist is a static list handed to BrandMoreActivity; the plaza puts three brands
		// there.
		assertEquals(3, BrandMoreActivity.brandlist.size());
	}

	@Test
	public void purchasePlazaStopsLoadingPastTheLastPage() {
		ShoppingMallFragment f = plaza();
		ViewGroup refresh = (ViewGroup) f.getView().findViewById(R.id.refresh);
		pushUp(refresh);// 第2页
		// The loading footer is taken to be the refresh view's last child.
		TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
		assertEquals("正在加载...", footer.getText().toString());
		waitFor(() -> "加载完成".equals(footer.getText().toString()));
		// Page 2 brings no goods, so the footer reads done and the grid keeps its 2 items.
		assertEquals(2, ((GridView) f.getView().findViewById(R.id.grid_goods)).getAdapter().getCount());
	}

	/** Opens the goods list of a category ("cate") or search word ("key") as the plaza does. */
	private static GridView goodsList(String classtype, String value) {
		// The list screen reads classtype, value and title from statics while it is being built,
		// so all three are set first.
		ClassIficationListActitiy.classtype = classtype;
		ClassIficationListActitiy.value = value;
		ClassIficationListActitiy.title = value;
		ClassIficationListActitiy a = Robolectric.buildActivity(ClassIficationListActitiy.class, new Intent()).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.grid_goods);
		// Waits for the first goods to arrive, so callers can read items at once.
		waitFor(() -> grid.getAdapter().getCount() > 0);
		return grid;
	}

	private static String title(GridView grid, int position) {
		// Items are ActivityAreaModel objects; title is the field the assertions compare.
		return ((ActivityAreaModel) grid.getAdapter().getItem(position)).title;
	}

	@Test
	public void categoryListsOnlyItsOwnGoods() {
		loggedIn();
		GridView grid = goodsList("cate", "2");// 茶叶冲饮
		// Category 2 holds a single item in the fixture.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("云南普洱茶 357克", title(grid, 0));
	}

	@Test
	public void searchListsTheGoodsWhoseTitleHoldsTheWordAndSortsThem() {
		loggedIn();
		GridView grid = goodsList("key", "猪肉脯");
		// The keyword matches two titles in the fixture, and the praise sort below reverses their
		// order.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("良品铺子 猪肉脯 200克", title(grid, 0));
		((Activity) grid.getContext()).findViewById(R.id.ll_praise).performClick();// 好评排序
		waitFor(() -> "来伊份 猪肉脯 200克".equals(title(grid, 0)));
	}

	@Test
	public void discountListLoadsItsNextPageFromItsOwnAddress() {
		loggedIn();
		// In this mode, value is a full page address ending in page 1. Pulling up requests the
		// same path ending in page 2, which the fixture records by path.
		GridView grid = goodsList("youhui", "http://mall.example/index.php/bzb/youhui/id/2/p/1");
		pushUp(((Activity) grid.getContext()).findViewById(R.id.refresh));
		waitFor(() -> server.answers().received("index.php/bzb/youhui/id/2/p/2") != null);
	}

	@Test
	public void moreBrandsListsAllBrandsFromTheServer() {
		ShoppingMallFragment f = plaza();
		f.getView().findViewById(R.id.tv_more).performClick();
		// The screen is built from the intent the plaza started.
		Activity a = Robolectric.buildActivity(BrandMoreActivity.class, shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.grid_goods);
		// The grid reaches four rows, one more than the three the plaza handed over, so the screen
		// loads the brands itself.
		waitFor(() -> rows(grid) == 4);
		assertEquals("来伊份", text(row(grid, 3), R.id.iv_brandname));
	}

	@Test
	public void brandOpensItsGoodsList() {
		BrandModel brand = new BrandModel();
		brand.brand = "三只松鼠";
		brand.logo = "http://img.example/brand1.png";
		brand.remark = "坚果零食";
		// brandlist is set by hand, so the screen starts with one known brand without going
		// through the plaza.
		BrandMoreActivity.brandlist = new ArrayList<BrandModel>();
		BrandMoreActivity.brandlist.add(brand);
		Activity a = Robolectric.buildActivity(BrandMoreActivity.class, new Intent()).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.grid_goods);
		// The click goes to the view the adapter builds for row 0, whose own listener opens the
		// goods list.
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals(ClassIficationListActitiy.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The brand name is handed over in ClassIficationListActitiy.value.
		assertEquals("三只松鼠", ClassIficationListActitiy.value);
	}

	@Test
	public void freeExchangeListsTheGoods() {
		loggedIn();
		FreeExchangeActivity a = Robolectric.buildActivity(FreeExchangeActivity.class, new Intent()).setup().get();
		final GridView goods = (GridView) a.findViewById(R.id.gv_goods);
		waitFor(() -> goods.getAdapter().getCount() > 0);
		assertEquals("保温杯", ((FreeGoodsDetail) goods.getAdapter().getItem(0)).title);
		GridView menu = (GridView) a.findViewById(R.id.gv_menu);
		// The menu's second entry holds the gold-coin label; performItemClick on it reloads the
		// goods for that entry.
		assertEquals("金币", menu.getAdapter().getItem(1));
		menu.performItemClick(row(menu, 1), 1, 1);
		waitFor(() -> "蓝牙耳机".equals(((FreeGoodsDetail) goods.getAdapter().getItem(0)).title));
	}

	@Test
	public void freeExchangeGoodsOpensItsOwnDetail() {
		loggedIn();
		FreeExchangeActivity a = Robolectric.buildActivity(FreeExchangeActivity.class, new Intent()).setup().get();
		final GridView goods = (GridView) a.findViewById(R.id.gv_goods);
		waitFor(() -> goods.getAdapter().getCount() > 0);
		row(goods, 0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// The detail screen is built only from the started intent and must load the goods itself
		// from what that intent carries.
		HomeGoodsDetailActivity detail = Robolectric.buildActivity(HomeGoodsDetailActivity.class, next).setup().get();
		waitFor(() -> "保温杯".equals(text(detail, R.id.tv_goodsname)));
		assertEquals("¥39.00", text(detail, R.id.tv_vipprice));
	}
}
