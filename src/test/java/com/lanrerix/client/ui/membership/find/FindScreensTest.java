/*
 * Drives the free-gold, order list and order detail screens under Robolectric and checks what each
 * screen shows and the toast each action ends with. openOrder and openOrders log in, then wait
 * until the screen has filled from the server before a test taps anything. openOrder also hands
 * its order to OrderDetailActivity through static fields, which must be set before the activity is
 * built. The payment test clears PayTask.lastOrderInfo first, so its assertion sees only the order
 * info this test produced.
 */
package com.lanrerix.client.ui.membership.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.request.market.order.data.MyOrder;

/** Free gold, my orders and order detail (ui.membership.find). */
public class FindScreensTest extends ScreenTest {

	@Test
	public void dailySignInIsAnswered() {
		loggedIn();
		FreeGoldActivity a = Robolectric.buildActivity(FreeGoldActivity.class, new Intent()).setup().get();
		a.findViewById(R.id.tv_day_sign).performClick();
		// The sign-in answer comes back asynchronously, so the test waits for the toast instead of
		// asserting right after the click.
		waitFor(() -> ShadowToast.showedToast("签到成功，获得5金币"));
	}

	private OrderDetailActivity openOrder() {
		loggedIn();
		MyOrder order = new MyOrder();
		order.id = "7001";
		order.ordersn = "S202612010001";
		order.statusDesc = "已发货";
		order.wechatsName = "惠民生活超市";
		// OrderDetailActivity takes its order from these static fields, so they are set before
		// buildActivity runs onCreate.
		OrderDetailActivity.order = order;
		OrderDetailActivity.orderid = order.id;
		final OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()).setup().get();
		// The address line fills only once the detail request answers, so a non-empty address
		// marks the screen as loaded.
		waitFor(() -> text(a, R.id.tv_address_name).length() > 0);
		return a;
	}

	@Test
	public void orderDetailShowsTheOrderAndItsExpress() {
		final OrderDetailActivity a = openOrder();
		assertEquals("张三  13800138000", text(a, R.id.tv_address_name));
		assertEquals("实付款：¥39.90", text(a, R.id.tv_price));
		a.findViewById(R.id.tv_express).performClick();
		// The express line fills from a second request started by the tap, so it is waited for
		// separately before its text is compared.
		waitFor(() -> text(a, R.id.tv_express_info).length() > 0);
		assertEquals("圆通速递  运单号：YT1234567890", text(a, R.id.tv_express_info));
	}

	@Test
	public void receiptOfTheOrderIsConfirmed() {
		OrderDetailActivity a = openOrder();
		a.findViewById(R.id.tv_received).performClick();
		waitFor(() -> ShadowToast.showedToast("确认收货成功"));
	}


	private ExpandableListView openOrders() {
		loggedIn();
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup().get();
		final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.elv_order);
		// A group count above zero shows the order list has loaded, so the tests that call this
		// can index its groups.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
		return list;
	}

	@Test
	public void orderTabsListOnlyTheOrdersOfTheirStatus() {
		ExpandableListView list = openOrders();
		Activity a = (Activity) list.getContext();
		a.findViewById(R.id.tv_order_pay).performClick();
		// Tapping the unpaid tab reloads the list, and exactly one group whose status is unpaid
		// shows that the tab filters by status.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
		assertEquals("待付款", ((MyOrder) list.getExpandableListAdapter().getGroup(0)).statusDesc);
		a.findViewById(R.id.tv_order_done).performClick();
		// The done tab has no orders, and the empty view becomes visible in place of the list.
		waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void unpaidOrderIsHandedToAlipay() {
		// Cleared so that the contains check below can only pass on the order info handed over
		// during this test.
		PayTask.lastOrderInfo = null;
		ExpandableListView list = openOrders();
		// 第二个订单待付款（支付宝）
		list.getExpandableListAdapter().getChildView(1, 0, true, null, list)
				.findViewById(R.id.tv_details).performClick();
		// The Alipay call reports failure here, but the order info it received still carries the
		// trade number of the second order.
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"SO20261205003\""));
	}

	@Test
	public void shippedOrderReceiptIsConfirmed() {
		ExpandableListView list = openOrders();
		// Group 0 is the shipped order; its button opens a confirm dialog, and the receipt request
		// goes out only when its sure button is tapped.
		list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
				.findViewById(R.id.tv_details).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitFor(() -> ShadowToast.showedToast("确认收货成功"));
	}
}
