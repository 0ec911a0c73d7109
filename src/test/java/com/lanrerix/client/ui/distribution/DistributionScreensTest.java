/*
 * Drives the distribution screens through Robolectric on the ScreenTest base: each test opens one
 * activity in a logged-in session and checks what it shows, the toasts it raises and which
 * activity it starts next. The screens hand data to each other through public static fields such
 * as type, model, allbanks, currentgrade, id and num. Tests that open a screen directly set those
 * fields first, and tests that follow a click assert on them. The helpers shown and choose reach
 * rows inside a list and inside the bank screen's bottom chooser dialog.
 */
package com.lanrerix.client.ui.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.request.wealth.data.BankInfo;

import java.util.ArrayList;

/** Distribution: payout accounts, cash-out and its records, upgrade, recommendations, members, QR page, profile. */
public class DistributionScreensTest extends ScreenTest {

	/**
	 * Runs loggedIn before each test, so every screen below is opened in a session.
	 */
	@Before
	public void session() {
		loggedIn();
	}

	/** The row as the list shows it on screen (laid out first if needed). */
	private static View shown(AdapterView<?> list, int position) {
		// When the list holds no child for the position yet (for position 1, fewer than two
		// children), it is measured and laid out at a fixed 480 by 800 pixels so that its adapter
		// creates the visible rows.
		if (list.getChildCount() <= position) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
		}
		// Children are indexed from the first visible row, so the adapter position is shifted by
		// getFirstVisiblePosition; with row 0 visible first, position 1 maps to child 1, and
		// getChildAt gives null if that row still isn't laid out.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Picks a row in the bottom chooser the bank screen shows. */
	private static void choose(int position) {
		// The chooser is taken as the most recently shown dialog, so this has to follow directly
		// on the tap that opens it.
		AdapterView<?> list = (AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.lv_card);
		// The click carries the row view and its position with an id of 0, so the position alone
		// decides which entry is picked.
		list.performItemClick(row(list, position), position, 0);
	}

	/**
	 * Only id and bankname are set; every other field keeps its default.
	 */
	private static BankInfo bank(String id, String name) {
		BankInfo bank = new BankInfo();
		bank.id = id;
		bank.bankname = name;
		return bank;
	}

	@Test
	public void accountListShowsTheAccountsAndOpensACardForEditing() {
		DistributorAccount activity = open(DistributorAccount.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_account);
		// Waits until the list holds both accounts before reading row 0.
		waitFor(() -> rows(list) == 2);
		assertEquals("6222020200001234", text(row(list, 0), R.id.tv_account));
		// Clicking an account starts the bank form in edit mode and hands it, through static
		// fields, the clicked account as model (id "1") and the three-bank catalogue in allbanks.
		row(list, 0).performClick();
		assertEquals(DistributorAccountBank.class.getName(), started(activity));
		assertEquals("edit", DistributorAccountBank.type);
		assertEquals("1", DistributorAccountBank.model.id);
		assertEquals(3, DistributorAccountBank.allbanks.size());
	}

	@Test
	public void accountListDeletesAnAccountAfterConfirming() {
		DistributorAccount activity = open(DistributorAccount.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_account);
		waitFor(() -> rows(list) == 2);
		// The long click goes to a laid-out child of the list and opens a confirmation dialog; its
		// bn_sure button sends the delete, reported by the toast 删除成功 ("deleted").
		shown(list, 1).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitForToast("删除成功");
	}

	@Test
	public void accountListOpensTheAlipayForm() {
		DistributorAccount activity = open(DistributorAccount.class);
		// Tapping btn_add_alipay starts the Alipay form with its static type set to "add".
		activity.findViewById(R.id.btn_add_alipay).performClick();
		assertEquals(DistributorAccountAlipay.class.getName(), started(activity));
		assertEquals("add", DistributorAccountAlipay.type);
	}

	@Test
	public void alipayFormRefusesAnEmptyAccount() {
		// The form's mode is set through the static type before opening; with no account typed,
		// saving stops at the empty-account toast.
		DistributorAccountAlipay.type = "add";
		DistributorAccountAlipay activity = open(DistributorAccountAlipay.class);
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("支付宝帐号不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayFormAddsTheAccount() {
		DistributorAccountAlipay.type = "add";
		DistributorAccountAlipay activity = open(DistributorAccountAlipay.class);
		// Once both the account and the name are filled, saving reports 添加成功 ("added") and
		// finishes the form.
		type(activity, R.id.et_alipayacount_new, "13800138000");
		type(activity, R.id.et_alipayacount_name, "张三");
		activity.findViewById(R.id.btn_save).performClick();
		waitForToast("添加成功");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bankFormRefusesAShortCardNumber() {
		DistributorAccountBank.type = "add";
		DistributorAccountBank activity = open(DistributorAccountBank.class);
		// A four-digit card number is rejected with 银行卡号不正确 ("card number incorrect").
		type(activity, R.id.et_bankacount_new, "6222");
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bankFormAddsACardOfTheChosenBank() {
		DistributorAccountBank.type = "add";
		// The bank chooser lists allbanks, so a two-bank catalogue is set before opening, and
		// choosing position 1 picks 中国建设银行 by its index in this list.
		DistributorAccountBank.allbanks = new ArrayList<BankInfo>();
		DistributorAccountBank.allbanks.add(bank("1", "中国工商银行"));
		DistributorAccountBank.allbanks.add(bank("3", "中国建设银行"));
		DistributorAccountBank activity = open(DistributorAccountBank.class);
		// Tapping the bank name opens the bottom chooser; in the second chooser, for the bank
		// type, position 1 is 企业 ("company").
		activity.findViewById(R.id.tv_bankname).performClick();
		choose(1);
		assertEquals("中国建设银行", text(activity, R.id.tv_bankname));
		activity.findViewById(R.id.tv_banktype).performClick();
		choose(1);
		assertEquals("企业", text(activity, R.id.tv_banktype));
		type(activity, R.id.et_bankacount_new, "6217000010001234567");
		type(activity, R.id.et_bankacount_name, "张三");
		type(activity, R.id.et_bank_name, "深圳南山支行");
		activity.findViewById(R.id.btn_save).performClick();
		waitForToast("添加成功");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bankFormEditsTheGivenCard() {
		// In edit mode the form fills itself from model: bank_type "1" shows as 个人 ("personal")
		// and the full number in bank_num_all fills the card field.
		BankInfo card = bank("1", "中国工商银行");
		card.bank_type = "1";
		card.type_id = "1";
		card.bank_name = "深圳分行";
		card.bank_num_all = "6222020200001234";
		card.bank_user_all = "张三";
		DistributorAccountBank.type = "edit";
		DistributorAccountBank.model = card;
		DistributorAccountBank activity = open(DistributorAccountBank.class);
		assertEquals("个人", text(activity, R.id.tv_banktype));
		assertEquals("6222020200001234", text(activity, R.id.et_bankacount_new));
		type(activity, R.id.et_bank_name, "深圳南山支行");
		activity.findViewById(R.id.btn_save).performClick();
		waitForToast("修改成功");
	}

	@Test
	public void cashRefusesWithoutAnAccount() {
		// With no payout account chosen, cashing out stops at the toast asking for one.
		DistributorCash activity = open(DistributorCash.class);
		activity.findViewById(R.id.btn_cash).performClick();
		assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cashGoesToTheChosenAccountAfterTheSmsCode() {
		DistributorCash activity = open(DistributorCash.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_account);
		waitFor(() -> rows(list) == 2);
		assertEquals("支付宝", text(row(list, 1), R.id.tv_account_name));
		// Clicking row 0 chooses that account; the code request then reports a code sent to
		// 13800138000, and with the code typed the cash-out goes through and closes the screen.
		list.performItemClick(row(list, 0), 0, 0);
		activity.findViewById(R.id.btn_getcode).performClick();
		waitForToast("验证码已发送至13800138000");
		type(activity, R.id.et_code, "123456");
		activity.findViewById(R.id.btn_cash).performClick();
		waitForToast("提现申请已提交，金额将转入手机号 13800138000 对应的账户");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cashRecordsListTheWithdrawals() {
		DistributorCashRecords activity = open(DistributorCashRecords.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_records);
		// Amounts show with two decimals, and the statuses read 已到账 ("credited") and 处理中
		// ("processing").
		waitFor(() -> rows(list) == 2);
		View first = row(list, 0);
		assertEquals("50.00", text(first, R.id.tv_record_money));
		assertEquals("已到账", text(first, R.id.tv_record_status));
		assertEquals("处理中", text(row(list, 1), R.id.tv_record_status));
	}

	@Test
	public void upgradeListsTheGradesAndUpgradesToAHigherOne() {
		// With the current grade "1", the first grade row hides its upgrade button and the VIP row
		// offers it at 99 yuan; upgrading raises the static currentgrade to "2".
		BeDistributor.currentgrade = "1";
		BeDistributor activity = open(BeDistributor.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_grade);
		waitFor(() -> rows(list) == 2);
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_upgradetovip).getVisibility());
		View vip = row(list, 1);
		assertEquals("VIP会员", text(vip, R.id.tv_vip_name));
		assertEquals("支付金额：99元", text(vip, R.id.tv_pay_money));
		vip.findViewById(R.id.btn_upgradetovip).performClick();
		waitForToast("成功");
		assertEquals("2", BeDistributor.currentgrade);
	}

	@Test
	public void recommendShowsTheRecommenderAndOpensTheMembers() {
		RecommendActivity activity = open(RecommendActivity.class);
		// The wait covers both the recommender and the total count, so neither check reads an
		// unfilled field.
		waitFor(() -> "13900139000".equals(text(activity, R.id.tv_tjren)) && "12".equals(text(activity, R.id.tv_totalcount)));
		assertEquals("8", text(activity, R.id.tv_vipcount1));
		// Opening the members starts MyAccomplishments at level 1 for recommender 10001, through
		// its static id and num.
		activity.findViewById(R.id.rl_members).performClick();
		assertEquals(MyAccomplishments.class.getName(), started(activity));
		assertEquals("10001", MyAccomplishments.id);
		assertEquals(1, MyAccomplishments.num);
	}

	@Test
	public void membersListTheirMembersAndOpenTheNextLevel() {
		MyAccomplishments.id = "10001";
		MyAccomplishments.num = 1;
		MyAccomplishments activity = open(MyAccomplishments.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_accomplishments);
		waitFor(() -> rows(list) == 2);
		View first = row(list, 0);
		assertEquals("13700137001", text(first, R.id.tv_zhanghao));
		// Tapping the next-level link on a member starts another MyAccomplishments for result,
		// moving the static id to the member's "2001" and num from 1 to 2.
		first.findViewById(R.id.tv_nrextclass).performClick();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MyAccomplishments.class.getName(), next.intent.getComponent().getClassName());
		assertEquals("2001", MyAccomplishments.id);
		assertEquals(2, MyAccomplishments.num);
		// Handing RESULT_CANCELED back makes the first screen restore num to 1, so the shared
		// level counter follows the back navigation (1, then 2, then 1 again).
		shadowOf(activity).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
		assertEquals(1, MyAccomplishments.num);
	}

	@Test
	public void codePageLoadsTheGivenUrl() {
		// The page takes its address from the static shopurl and loads it unchanged.
		CodeActivty.shopurl = "http://www.platform.example/app/reg.html?tj=13800138000";
		CodeActivty activity = open(CodeActivty.class);
		WebView page = (WebView) activity.findViewById(R.id.wv_code);
		assertEquals("http://www.platform.example/app/reg.html?tj=13800138000", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void profileShowsTheUserAndSavesChanges() {
		PersonalDataActivity activity = open(PersonalDataActivity.class);
		// The demo user's profile loads with nickname 演示用户, male checked and birthday 1990-05-20.
		waitFor(() -> "演示用户".equals(text(activity, R.id.et_nick)));
		assertTrue(((RadioButton) activity.findViewById(R.id.rb_male)).isChecked());
		assertEquals("1990-05-20", text(activity, R.id.et_birthday));
		// a new user's profile is empty (no sex shows as female) until saved, then shown back
		newUserLoggedIn("13977770002");
		PersonalDataActivity empty = open(PersonalDataActivity.class);
		waitFor(() -> ((RadioButton) empty.findViewById(R.id.rb_female)).isChecked());
		assertEquals("", text(empty, R.id.et_nick));
		type(empty, R.id.et_nick, "张三");
		type(empty, R.id.et_sing, "你好");
		((RadioButton) empty.findViewById(R.id.rb_male)).setChecked(true);
		empty.findViewById(R.id.btn_save).performClick();
		waitForToast("保存成功");
		// Reopening reads the saved profile back: nickname, sex and signature persist, while the
		// birthday, never entered, stays empty.
		PersonalDataActivity again = open(PersonalDataActivity.class);
		waitFor(() -> "张三".equals(text(again, R.id.et_nick)));
		assertTrue(((RadioButton) again.findViewById(R.id.rb_male)).isChecked());
		assertEquals("你好", text(again, R.id.et_sing));
		assertEquals("", text(again, R.id.et_birthday));
	}

	@Test
	public void profileRefusesAnEmptyNickname() {
		PersonalDataActivity activity = open(PersonalDataActivity.class);
		waitFor(() -> "演示用户".equals(text(activity, R.id.et_nick)));
		// With the nickname cleared, saving stops at 请输入昵称 ("enter a nickname").
		type(activity, R.id.et_nick, "");
		activity.findViewById(R.id.btn_save).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
	}
}
