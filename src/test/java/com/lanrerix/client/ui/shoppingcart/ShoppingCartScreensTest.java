/*
 * Covers the address editor and order settlement under Robolectric. AddOrEditAddressActivity is
 * built from an empty Intent, so its static type field is set to "add" before each build.
 * Settlement tests wait for the address name to fill, then choose a row in the payment list and
 * submit. The hand-off is observed through PayTask.lastOrderInfo and WXAPIFactory.lastReq, which
 * are cleared first so a value from an earlier test cannot pass the checks.
 */
package com.lanrerix.client.ui.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Delivery addresses and submitting an order. */
public class ShoppingCartScreensTest extends ScreenTest {

	@Test
	public void newAddressIsSaved() {
		loggedIn();
		AddOrEditAddressActivity.type = "add";
		AddOrEditAddressActivity a = Robolectric.buildActivity(AddOrEditAddressActivity.class, new Intent()).setup().get();
		type(a, R.id.et_name, "李四");
		type(a, R.id.et_phone, "13900139000");
		type(a, R.id.et_province, "广东省");
		type(a, R.id.et_city, "广州市");
		type(a, R.id.et_area, "天河区");
		type(a, R.id.et_address, "体育东路1号");
		// After all six fields are filled, tv_save sends the address to the server. The test waits
		// for the saved toast and then requires the activity to be finishing.
		a.findViewById(R.id.tv_save).performClick();
		waitFor(() -> ShadowToast.showedToast("保存成功"));
		assertTrue(a.isFinishing());
		// The address is read back from the server-side account of the logged-in user, as the
		// realname of its first stored address.
		assertEquals("李四", server.answers().accounts().user("13800138000").addresses.get(0).get("realname"));
	}

	@Test
	public void addressWithoutReceiverIsRefused() {
		loggedIn();
		AddOrEditAddressActivity.type = "add";
		AddOrEditAddressActivity a = Robolectric.buildActivity(AddOrEditAddressActivity.class, new Intent()).setup().get();
		// Only the phone is filled, so the receiver name is missing and the incomplete-address
		// toast is expected.
		type(a, R.id.et_phone, "13900139000");
		a.findViewById(R.id.tv_save).performClick();
		waitFor(() -> ShadowToast.showedToast("请填写完整的收货信息"));
	}

	private SubmitOrdersActivity openSettlement() {
		loggedIn();
		final SubmitOrdersActivity a = Robolectric.buildActivity(SubmitOrdersActivity.class, new Intent()).setup().get();
		// The address name filling in is the sign that the server's settlement data has arrived,
		// so openSettlement returns only after that.
		waitFor(() -> ((TextView) a.findViewById(R.id.tv_address_name)).getText().length() > 0);
		return a;
	}

	@Test
	public void orderIsSettledAndHandedToAlipay() {
		PayTask.lastOrderInfo = null;
		SubmitOrdersActivity a = openSettlement();
		assertEquals("张三  13800138000", ((TextView) a.findViewById(R.id.tv_address_name)).getText().toString());
		// The total comes from the server's cart data for the logged-in account, formatted with
		// the currency sign and two decimals.
		assertEquals("合计：¥39.90", ((TextView) a.findViewById(R.id.tv_total)).getText().toString());
		ListView pay = (ListView) a.findViewById(R.id.lv_pay);
		// Clicking the view of payment row 0 picks the method whose submit goes through PayTask.
		pay.getAdapter().getView(0, null, pay).performClick();
		a.findViewById(R.id.tv_submit).performClick();
		// The failure toast marks the end of the payment call. The order string handed to PayTask
		// must carry the server's order number S202612010002.
		waitFor(() -> ShadowToast.showedToast("支付失败"));
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"S202612010002\""));
	}

	@Test
	public void orderPaidByWeChatIsHandedToWeChat() {
		WXAPIFactory.lastReq = null;
		SubmitOrdersActivity a = openSettlement();
		ListView pay = (ListView) a.findViewById(R.id.lv_pay);
		// Payment row 1 picks the method that hands a PayReq to WXAPIFactory. The test waits for
		// that request and checks its prepayId against the server's answer.
		pay.getAdapter().getView(1, null, pay).performClick();
		a.findViewById(R.id.tv_submit).performClick();
		waitFor(() -> WXAPIFactory.lastReq != null);
		assertEquals("wx201612010001", ((PayReq) WXAPIFactory.lastReq).prepayId);
	}
}
