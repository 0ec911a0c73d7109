/*
 * Exercises the wealth screens under Robolectric. Each opens after session has logged in the demo
 * consumer, and data is served by ScreenTest's server. Most tests wait for server rows or totals,
 * then switch tabs, push up for more pages, or fill forms and wait for the result toast. Static
 * fields on ButieToWalletActivity and CheckOrderActivity carry input into those screens and are
 * set before open. merchantLogsInAndSeesTheMerchantRows logs in a different account through
 * LoginActivity before opening screens.
 */
package com.lanrerix.client.ui.wealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.wealth.bean.BeanGetRewardActivity;
import com.lanrerix.client.ui.wealth.bean.BeanMyActivity;
import com.lanrerix.client.ui.wealth.bean.BeanRecordActivity;
import com.lanrerix.client.ui.wealth.bean.BeanRecordChangeActivity;
import com.lanrerix.client.ui.wealth.butie.ButieActivity;
import com.lanrerix.client.ui.wealth.butie.ButieChargeRecordActivity;
import com.lanrerix.client.ui.wealth.butie.ButieToWalletActivity;
import com.lanrerix.client.ui.wealth.butie.BzbChargeActivity;
import com.lanrerix.client.ui.wealth.coupons.CouponsButieActivity;
import com.lanrerix.client.ui.wealth.coupons.MyCouponsActivity;
import com.lanrerix.client.ui.wealth.coupons.VertifyCouponsActivity;
import com.lanrerix.client.ui.wealth.finance.FinanceDetailActivity;
import com.lanrerix.client.ui.wealth.orderlist.CheckOrderActivity;
import com.lanrerix.client.ui.wealth.orderlist.WealthOrderListActivity;
import com.lanrerix.client.ui.wealth.profit.ProfitActivity;
import com.lanrerix.client.ui.wealth.tuijian.TuiJianActivity;
import com.lanrerix.client.ui.wealth.wallet.WalletGetRewardActivity;
import com.lanrerix.client.ui.wealth.wallet.WalletMyActivity;
import com.lanrerix.client.ui.wealth.wallet.WalletRecordActivity;
import com.lanrerix.client.ui.wealth.wallet.WalletRecordChangeActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.RecordRuleInfo;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The wealth pages: wallet, beans, subsidies, coupons, finance, orders, profit and recommendations. */
public class WealthScreensTest extends ScreenTest {

	@Before
	public void session() {
		// Runs before each test. After login, the two role ids are written as "0", so the screens
		// open in the consumer role unless a test logs in otherwise.
		loggedIn();
		// 登录时保存的各身份id，这个演示用户只有消费者身份
		PlatformConfig.setValue("company_id", "0");
		PlatformConfig.setValue("manager_id", "0");
	}

	/** Picks the first card in the bottom card chooser. */
	private static void chooseFirstCard(Activity activity) {
		activity.findViewById(R.id.tv_choose_account).performClick();
		Dialog chooser = ShadowDialog.getLatestDialog();
		AdapterView<?> cards = (AdapterView<?>) chooser.findViewById(R.id.card_list);
		// performItemClick with the row view at position 0 runs the chooser's item-click listener
		// as a tap would, filling the account line on the activity.
		cards.performItemClick(row(cards, 0), 0, 0);
	}

	@Test
	public void walletShowsTheBalance() {
		WalletMyActivity activity = open(WalletMyActivity.class);
		// The balance arrives from the server after the screen opens, so the test waits for the
		// exact text 128.50.
		waitFor(() -> "128.50".equals(text(activity, R.id.tv_money)));
	}

	@Test
	public void walletRewardRefusesAnAmountThatIsNotTens() {
		WalletGetRewardActivity activity = open(WalletGetRewardActivity.class);
		waitFor(() -> "128.50".equals(text(activity, R.id.tv_reward)));
		// 15 is not a multiple of 10 and is refused. A lone "." gives no amount and gets the
		// empty-amount toast. Both refusals happen before any request, so the toasts are read at
		// once.
		type(activity, R.id.et_noviplmoney, "15");
		activity.findViewById(R.id.btn_confirm).performClick();
		assertEquals("提现金额必须为10的倍数", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.et_noviplmoney, ".");
		activity.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void walletRewardIsDrawnToTheChosenCard() {
		WalletGetRewardActivity activity = open(WalletGetRewardActivity.class);
		waitFor(() -> "128.50".equals(text(activity, R.id.tv_reward)));
		chooseFirstCard(activity);
		assertEquals("中国工商银行 演示用户", text(activity, R.id.tv_account));
		// 20 is a multiple of 10 and 654321 is the accepted second password, so the draw succeeds.
		// The amount field is cleared afterwards.
		type(activity, R.id.et_noviplmoney, "20");
		type(activity, R.id.et_psw, "654321");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitForToast("领取收益成功");
		assertEquals("", text(activity, R.id.et_noviplmoney));
	}

	@Test
	public void walletRecordsShowTheTotalAndEachWithdrawal() {
		WalletRecordActivity activity = open(WalletRecordActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_record);
		waitFor(() -> rows(list) == 2);
		// The total 70.00 is shown in the header, while the first row holds 50.00 of it.
		assertEquals("70.00", text(activity, R.id.tv_money));
		assertEquals("50.00", text(row(list, 0), R.id.tv_record_money));
	}

	@Test
	public void walletChangeRecordsLoadTheNextPageOnPushUp() {
		WalletRecordChangeActivity activity = open(WalletRecordChangeActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_record_change);
		waitFor(() -> rows(list) == 2);
		assertEquals("推荐奖励", text(row(list, 0), R.id.tv_record_remark));
		// The push-up loads the next page, growing the list from 2 to 3 rows with the new entry
		// appended at index 2.
		pushUp(activity.findViewById(R.id.refresh_record));
		waitFor(() -> rows(list) == 3);
		assertEquals("签到奖励", text(row(list, 2), R.id.tv_record_remark));
	}

	@Test
	public void beanWalletShowsTheBalanceAndOpensTheWithdrawal() {
		BeanMyActivity activity = open(BeanMyActivity.class);
		waitFor(() -> "36.50".equals(text(activity, R.id.tv_money)));
		activity.findViewById(R.id.rl_mywallet_get_reward).performClick();
		assertEquals(BeanGetRewardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void beanWalletShowsTheCallingUsersOwnBalance() {
		// A fresh account is logged in with its phoneFee set to 12.30, so the screen must show
		// that user's figure rather than the demo user's 36.50.
		newUserLoggedIn("13944440000").phoneFee = "12.30";
		BeanMyActivity activity = open(BeanMyActivity.class);
		waitFor(() -> "12.30".equals(text(activity, R.id.tv_money)));
	}

	@Test
	public void beanRewardIsDrawnToTheChosenCardWithTheSecondPassword() {
		BeanGetRewardActivity activity = open(BeanGetRewardActivity.class);
		waitFor(() -> "36.50".equals(text(activity, R.id.tv_reward)));
		chooseFirstCard(activity);
		// The bean withdrawal labels the chosen card with an extra bank prefix compared with the
		// wallet screen's text.
		assertEquals("工商银行 中国工商银行 演示用户", text(activity, R.id.tv_account));
		type(activity, R.id.et_noviplmoney, "30");
		// The wrong second password 111111 is refused first. The same screen then accepts 654321
		// without reopening.
		type(activity, R.id.et_psw, "111111");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitForToast("二级密码错误");
		type(activity, R.id.et_psw, "654321");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitForToast("领取收益成功");
	}

	@Test
	public void beanRecordsShowTheTotal() {
		BeanRecordActivity activity = open(BeanRecordActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_record);
		waitFor(() -> rows(list) == 1);
		assertEquals("20.00", text(activity, R.id.tv_money));
	}

	@Test
	public void beanChangeRecordsListTheChanges() {
		BeanRecordChangeActivity activity = open(BeanRecordChangeActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_record_change);
		waitFor(() -> rows(list) == 2);
		assertEquals("-20.00", text(row(list, 1), R.id.tv_record_money));
	}

	@Test
	public void merchantLogsInAndSeesTheMerchantRows() {
		// Logs in the merchant 13800138888 through LoginActivity and waits for it to finish.
		// WealthFragment then shows the merchant name and the rl_tickey_vertify row.
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.user_login_phone, "13800138888");
		type(login, R.id.user_login_pwd, "123456");
		login.findViewById(R.id.user_login_btn).performClick();
		waitFor(() -> login.isFinishing());
		FragmentActivity host = open(FragmentActivity.class);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WealthFragment()).commitNow();
		waitFor(() -> "演示商家".equals(text(host, R.id.tv_user_name)));
		assertEquals(View.VISIBLE, host.findViewById(R.id.rl_tickey_vertify).getVisibility());
		ButieActivity butie = open(ButieActivity.class);// 我的津贴：商家余额、在线充值、企业页
		// In the merchant role ButieActivity shows 360.00, the charge row and the tv_title_mn tab.
		// Clicking that tab switches the figure to 120.00.
		waitFor(() -> "360.00".equals(text(butie, R.id.tv_money)));
		assertEquals(View.VISIBLE, butie.findViewById(R.id.rl_butie_charge).getVisibility());
		assertEquals(View.VISIBLE, butie.findViewById(R.id.tv_title_mn).getVisibility());
		butie.findViewById(R.id.tv_title_mn).performClick();
		assertEquals("120.00", text(butie, R.id.tv_money));
	}

	@Test
	public void subsidyShowsTheConsumerBalanceAndOpensTheTransfer() {
		ButieActivity activity = open(ButieActivity.class);
		waitFor(() -> "25.00".equals(text(activity, R.id.tv_money)));
		// In the consumer role the charge row is GONE. Clicking rl_butie_wallet starts
		// ButieToWalletActivity and hands it type "1" and the balance 25.00 through its static
		// fields.
		assertEquals(View.GONE, activity.findViewById(R.id.rl_butie_charge).getVisibility());
		activity.findViewById(R.id.rl_butie_wallet).performClick();
		assertEquals(ButieToWalletActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", ButieToWalletActivity.type);
		assertEquals("25.00", ButieToWalletActivity.account_money);
	}

	@Test
	public void subsidyTransferRefusesAnEmptyAmount() {
		ButieToWalletActivity activity = open(ButieToWalletActivity.class);
		activity.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subsidyTransferMovesMoneyIntoTheWallet() {
		// ButieToWalletActivity reads these static fields when it opens, so they must be set
		// before open.
		ButieToWalletActivity.type = "1";
		ButieToWalletActivity.account_money_desc = "消费余额：";
		ButieToWalletActivity.account_money = "25.00";
		ButieToWalletActivity activity = open(ButieToWalletActivity.class);
		assertEquals("消费余额：", text(activity, R.id.tv_account_desc));
		type(activity, R.id.et_into_money, "10");
		type(activity, R.id.et_psw, "123456");
		activity.findViewById(R.id.btn_confirm).performClick();
		waitForToast("已转入钱包");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void subsidyChargeRecordsListTheCharges() {
		ButieChargeRecordActivity activity = open(ButieChargeRecordActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_chargerecord);
		waitFor(() -> rows(list) == 2);
		assertEquals("CH20261201", text(row(list, 0), R.id.tv_record_sn));
	}

	@Test
	public void chargeRefusesAnEmptyAmount() {
		BzbChargeActivity activity = open(BzbChargeActivity.class);
		activity.findViewById(R.id.btn_charge_submit).performClick();
		assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chargeOrdersTheAmountAndHandsItToAlipay() {
		// Cleared so that only this test's charge can satisfy the checks. The order string must
		// carry the server's order number 901, the typed fee of 100 and a signature part.
		PayTask.lastOrderInfo = null;
		BzbChargeActivity activity = open(BzbChargeActivity.class);
		type(activity, R.id.et_money, "100");
		activity.findViewById(R.id.btn_charge_submit).performClick();
		waitForToast("支付失败");
		assertTrue(PayTask.lastOrderInfo.contains("out_trade_no=\"901\""));
		assertTrue(PayTask.lastOrderInfo.contains("total_fee=\"100\""));
		assertTrue(PayTask.lastOrderInfo.contains("&sign=\""));
	}

	@Test
	public void subsidyCouponsListTheConsumerCoupons() {
		CouponsButieActivity activity = open(CouponsButieActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(list) == 2);
		assertEquals("P20261201", text(row(list, 0), R.id.tv_coupon_id));
	}

	@Test
	public void subsidyCouponsShowTheConsumerTotal() {
		// After the list loads, the tv_title_cs tab shows the consumer total 13.00.
		CouponsButieActivity activity = open(CouponsButieActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(list) == 2);
		activity.findViewById(R.id.tv_title_cs).performClick();
		assertEquals("13.00", text(activity, R.id.tv_money));
	}

	@Test
	public void myCouponsOpensTheSubsidyCoupons() {
		MyCouponsActivity activity = open(MyCouponsActivity.class);
		activity.findViewById(R.id.rl_coupon_butie).performClick();
		assertEquals(CouponsButieActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void couponVerificationOpensTheScanner() {
		VertifyCouponsActivity activity = open(VertifyCouponsActivity.class);
		activity.findViewById(R.id.rl_coupon_scan).performClick();
		assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void financeDetailShowsEachTabsRecords() {
		FinanceDetailActivity activity = open(FinanceDetailActivity.class);
		AdapterView<?> cs = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		// The first tab loads two rows with total 5.00, and tv_title_cp is GONE for a consumer.
		// Switching to tv_title_mb shows the member list and hides the first one.
		waitFor(() -> rows(cs) == 2);
		assertEquals("5.00", text(activity, R.id.tv_money));
		assertEquals(View.GONE, activity.findViewById(R.id.tv_title_cp).getVisibility());
		activity.findViewById(R.id.tv_title_mb).performClick();
		AdapterView<?> mb = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian_mb);
		assertEquals(View.VISIBLE, mb.getVisibility());
		assertEquals(View.GONE, cs.getVisibility());
		assertEquals("推荐奖励", text(row(mb, 0), R.id.tv_remark));
	}

	@Test
	public void financeMembersLoadTheNextPageOnPushUpAndEndThere() throws InterruptedException {
		FinanceDetailActivity activity = open(FinanceDetailActivity.class);
		waitFor(() -> rows((AdapterView<?>) activity.findViewById(R.id.wealth_tuijian)) == 2);
		activity.findViewById(R.id.tv_title_mb).performClick();
		AdapterView<?> mb = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian_mb);
		View layout = activity.findViewById(R.id.refresh_tuijain);
		// The first push-up on the member tab fills it to two rows. A second push-up must send
		// more_money_list with mbp "2", and its empty answer leaves the count at 2.
		pushUp(layout);
		waitFor(() -> rows(mb) == 2);
		assertEquals("会员消费返利", text(row(mb, 1), R.id.tv_remark));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);// the footer closes
		pushUp(layout);
		waitFor(() -> "2".equals(server.answers().received("Api2/more_money_list").get("mbp")));
		Thread.sleep(200);// an empty page shows nothing to wait for: time for its answer
		ShadowLooper.idleMainLooper();
		assertEquals(2, rows(mb));
	}

	@Test
	public void orderListApprovesAnOrder() {
		WealthOrderListActivity activity = open(WealthOrderListActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(list) == 2);
		assertEquals("便利店", text(row(list, 0), R.id.tv_order_customer));
		// Approving uses tv_order_checkout on row 0, and refusing uses tv_order_refuse on row 1.
		// Both go through the confirm dialog's bn_sure and wait for the server's toast.
		row(list, 0).findViewById(R.id.tv_order_checkout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitForToast("该报账订单已审核通过");
	}

	@Test
	public void orderListRefusesAnOrder() {
		WealthOrderListActivity activity = open(WealthOrderListActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(list) == 2);
		row(list, 1).findViewById(R.id.tv_order_refuse).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitForToast("已拒绝该报账订单");
	}

	@Test
	public void orderListShowsTheTotalAndTheBusinessOrders() {
		WealthOrderListActivity activity = open(WealthOrderListActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(list) == 2);
		// The first tab shows the total 70.50. The tv_title_mn tab holds one business order.
		assertEquals("70.50", text(activity, R.id.tv_money));
		activity.findViewById(R.id.tv_title_mn).performClick();
		AdapterView<?> mn = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian_mn);
		assertEquals(1, rows(mn));
		assertEquals("惠民生活超市", text(row(mn, 0), R.id.tv_order_customer));
	}

	@Test
	public void taobaoOrdersLoadTheNextPageOnPushUp() {
		WealthOrderListActivity activity = open(WealthOrderListActivity.class);
		activity.findViewById(R.id.tv_title_tb).performClick();
		AdapterView<?> tb = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian_tb);
		waitFor(() -> rows(tb) == 2);
		((View) tb.getParent().getParent()).scrollTo(0, 10000);// to the list's end
		// The list's grandparent has just been scrolled to y 10000, so the push-up starts from the
		// list's end. The third row appended is read at index 2.
		pushUp(activity.findViewById(R.id.refresh_tuijain));
		waitFor(() -> rows(tb) == 3);
		assertEquals("水果店", text(row(tb, 2), R.id.tv_order_customer));
	}

	@Test
	public void checkOrderPicksTheReturnWayAndARule() {
		RecordRuleInfo rule = new RecordRuleInfo();
		rule.title = "满100返10元话费";
		WealthOrderInfo order = new WealthOrderInfo();
		order.rulelist = new ArrayList<RecordRuleInfo>();
		order.rulelist.add(rule);
		// CheckOrderActivity takes its order from the static model field, so one rule is put there
		// before open and must appear as the first row of the phone-fee rule list.
		CheckOrderActivity.model = order;
		CheckOrderActivity activity = open(CheckOrderActivity.class);
		AdapterView<?> rules = (AdapterView<?>) activity.findViewById(R.id.rule_huafei_list);
		assertEquals("满100返10元话费", text(row(rules, 0), R.id.tv_rule_title));
		activity.findViewById(R.id.iv_check_hufei).performClick();
		ImageView huafei = (ImageView) activity.findViewById(R.id.iv_check_hufei);
		// Clicking the phone-fee choice must set its image to happy_pay_yes and leave the ticket
		// choice on happy_pay_no, checked through the resource id each drawable was created from.
		assertEquals(R.drawable.happy_pay_yes, shadowOf(huafei.getDrawable()).getCreatedFromResId());
		ImageView ticket = (ImageView) activity.findViewById(R.id.iv_check_ticket);
		assertEquals(R.drawable.happy_pay_no, shadowOf(ticket.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void profitShowsTheRebatesOfEachTab() {
		ProfitActivity activity = open(ProfitActivity.class);
		AdapterView<?> cs = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(cs) == 2);
		// The consumer tab totals 70.00. Switching to tv_title_mn shows 0.00 and hides the
		// consumer list.
		assertEquals("70.00", text(activity, R.id.tv_money));
		activity.findViewById(R.id.tv_title_mn).performClick();
		assertEquals("0.00", text(activity, R.id.tv_money));
		assertEquals(View.GONE, cs.getVisibility());
	}

	@Test
	public void recommendationsListTheConsumerRebates() {
		TuiJianActivity activity = open(TuiJianActivity.class);
		AdapterView<?> cs = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		waitFor(() -> rows(cs) == 2);
		// The consumer total is 8.00, the first row carries the recommended-member rebate remark,
		// and tv_title_tb is GONE on this screen.
		assertEquals("8.00", text(activity, R.id.tv_money));
		assertEquals("推荐会员消费返利", text(row(cs, 0), R.id.tv_remark));
		assertEquals(View.GONE, activity.findViewById(R.id.tv_title_tb).getVisibility());
	}
}
