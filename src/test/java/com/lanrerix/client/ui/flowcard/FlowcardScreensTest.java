/*
 * Drives the flow card screens with Robolectric in a logged-in session: the card manager list,
 * binding a new card, charging by package or by recharge card, editing the remark and the
 * real-name view. The screens pass the chosen card through a static model field. card() fills that
 * field with one fully set card for the tests that open a screen directly.
 */
package com.lanrerix.client.ui.flowcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.AdapterView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.request.flowcard.data.CardDetail;

/** Flow cards: the card list, binding, charging, remark and real-name pages. */
public class FlowcardScreensTest extends ScreenTest {

	@Before
	public void session() {
		loggedIn();
	}

	/**
	 * One card carrying every field the charge, remark and real-name screens show; flow_num "3072"
	 * comes back on screen as "3072M", and is_check_idcard "1" as 已实名认证 ("real-name verified").
	 */
	private static CardDetail card() {
		CardDetail card = new CardDetail();
		card.id = "1";
		card.card_number = "8986011234567890123";
		card.operators = "1";
		card.remark = "我的流量卡";
		card.flow_num = "3072";
		card.expire_time = "2027-06-30";
		card.realname = "张三";
		card.idnumber = "4401**********1234";
		card.is_check_idcard = "1";
		return card;
	}

	@Test
	public void managerListsTheCardsAndWakesOneUp() {
		FlowcardManager activity = open(FlowcardManager.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_flowcard);
		waitFor(() -> rows(list) == 1);
		View card = row(list, 0);
		assertEquals("8986011234567890123", text(card, R.id.tv_flowcard_no));
		assertEquals("3072M", text(card, R.id.tv_flowcard_num));
		// The wake-up link on the row acts on that card and reports 激活成功 ("activated").
		card.findViewById(R.id.tv_wakeup).performClick();
		waitForToast("激活成功");
	}

	@Test
	public void managerOpensTheChargeForACard() {
		FlowcardManager activity = open(FlowcardManager.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_flowcard);
		waitFor(() -> rows(list) == 1);
		row(list, 0).findViewById(R.id.btn_charge).performClick();
		assertEquals(FlowcardCharge.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// assertSame shows that the charge screen receives the very adapter item, not a copy, so
		// whatever it changes on model is the object the list holds.
		assertSame(list.getAdapter().getItem(0), FlowcardCharge.model);
	}

	@Test
	public void bindingRefusesAnEmptyCardNumber() {
		FlowcardBindingActivity activity = open(FlowcardBindingActivity.class);
		// With no card number typed, binding stops at 请输入流量卡号.
		activity.findViewById(R.id.btn_binding).performClick();
		assertEquals("请输入流量卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bindingBindsTheCardAndOpensTheCardList() {
		FlowcardBindingActivity activity = open(FlowcardBindingActivity.class);
		type(activity, R.id.et_card_number, "8986011234567890123");
		type(activity, R.id.et_puk, "12345678");
		type(activity, R.id.et_remark, "车载流量卡");
		// A successful bind reports 绑定成功, starts the card list and finishes the binding screen.
		activity.findViewById(R.id.btn_binding).performClick();
		waitForToast("绑定成功");
		assertEquals(FlowcardManager.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void chargeOpensAPackageOfTheCardsOperator() {
		FlowcardCharge.model = card();
		FlowcardCharge activity = open(FlowcardCharge.class);
		assertEquals("3072M", text(activity, R.id.tv_flow_num));
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_taocan);
		// Waits for both packages; row 1 is priced 25 and opening it reports 成功 ("success").
		waitFor(() -> rows(list) == 2);
		assertEquals("套餐按月自动续订，可随时取消", text(activity, R.id.tv_taocan_notice));
		View month = row(list, 1);
		assertEquals("售价：25", text(month, R.id.tv_taocan_price));
		month.findViewById(R.id.btn_open).performClick();
		waitForToast("成功");
	}

	@Test
	public void chargeRefusesAnEmptyRechargeCard() {
		FlowcardCharge.model = card();
		FlowcardCharge activity = open(FlowcardCharge.class);
		// Without a recharge card number, recharging stops at 请输入充值卡号.
		activity.findViewById(R.id.btn_recharge).performClick();
		assertEquals("请输入充值卡号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chargeRechargesWithACard() {
		FlowcardCharge.model = card();
		FlowcardCharge activity = open(FlowcardCharge.class);
		type(activity, R.id.et_card_no, "100200300");
		type(activity, R.id.et_card_pass, "654321");
		activity.findViewById(R.id.btn_recharge).performClick();
		waitForToast("充值成功");
		// After a successful recharge the card number field is emptied.
		assertEquals("", text(activity, R.id.et_card_no));
	}

	@Test
	public void modifySavesTheRemark() {
		FlowcardModifyActivity.model = card();
		FlowcardModifyActivity activity = open(FlowcardModifyActivity.class);
		// The remark field starts from model.remark, and saving a change finishes the screen.
		assertEquals("我的流量卡", text(activity, R.id.et_remark));
		type(activity, R.id.et_remark, "车载流量卡");
		activity.findViewById(R.id.btn_save).performClick();
		waitForToast("修改成功");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void identifyShowsTheRealNameCheck() {
		FlowcardIdentify.model = card();
		FlowcardIdentify activity = open(FlowcardIdentify.class);
		assertEquals("张三", text(activity, R.id.tv_realname));
		assertEquals("已实名认证", text(activity, R.id.tv_check_state));
	}
}
