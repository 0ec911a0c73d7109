/*
 * Walks the top-up flow under Robolectric: the pay-way list picks a type that ChongzhiSubActivity
 * reads from a static field, and tapping a top-up item orders it from the server and hands the
 * result to Alipay or WeChat. session() logs in before each test. The pay tests set
 * ChongzhiSubActivity.type before opening the screen, because the screen picks its pay way from
 * that field. They also clear the last-request fields first, so the assertions see only this
 * test's payment.
 */
package com.lanrerix.client.ui.membership.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** Top-up: choosing the pay way, then paying a top-up item by Alipay or WeChat. */
public class ChongzhiScreensTest extends ScreenTest {

	@Before
	public void session() {
		loggedIn();
	}

	@Test
	public void topUpShowsTheTipAndGoesOnWithTheChosenPayWay() {
		ChongzhiListActivity activity = open(ChongzhiListActivity.class);
		TextView tip = (TextView) activity.findViewById(R.id.tv_tip);
		// The tip text comes from the server, so the test waits for it before it reads the pay-way
		// rows.
		waitFor(() -> "充值金额实时到账".equals(tip.getText().toString()));
		AdapterView<?> ways = (AdapterView<?>) activity.findViewById(R.id.lv_pay);
		assertEquals("微信", text(row(ways, 1), R.id.tv_paytype));
		// Row 1 is WeChat. Choosing it and pressing next leaves "2" in ChongzhiSubActivity.type,
		// so "2" means WeChat and the "1" used below means Alipay.
		row(ways, 1).performClick();
		activity.findViewById(R.id.btn_next).performClick();
		assertEquals(ChongzhiSubActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2", ChongzhiSubActivity.type);
	}

	@Test
	public void topUpItemIsOrderedAndHandedToAlipay() {
		PayTask.lastOrderInfo = null;
		ChongzhiSubActivity.type = "1";
		ChongzhiSubActivity activity = open(ChongzhiSubActivity.class);
		AdapterView<?> time = (AdapterView<?>) activity.findViewById(R.id.time_list);
		// Two time items come back from the server, and the first is the 100-minute item.
		waitFor(() -> rows(time) == 2);
		View item = row(time, 0);
		assertEquals("100分钟", text(item, R.id.tv_title));
		item.performClick();
		// The pay call reports failure here, but the order string it was given carries the top-up
		// order number, the item's fee of 10.00 and a sign part.
		waitForToast("支付失败");
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"CZ20261205001\""));
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"10.00\""));
		assertTrue(PayTask.lastOrderInfo.contains("&sign=\""));
	}

	@Test
	public void topUpItemIsOrderedAndHandedToWeChat() {
		WXAPIFactory.lastReq = null;
		ChongzhiSubActivity.type = "2";
		ChongzhiSubActivity activity = open(ChongzhiSubActivity.class);
		AdapterView<?> month = (AdapterView<?>) activity.findViewById(R.id.month_list);
		waitFor(() -> rows(month) == 1);
		row(month, 0).performClick();
		waitForToast("正常调起支付");
		// The prepay id in the request handed to WeChat is the one the server returned for this
		// order.
		assertEquals("wx201612050000000000", ((PayReq) WXAPIFactory.lastReq).prepayId);
	}
}
