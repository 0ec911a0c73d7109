/*
 * Exercises the "mine" tab and the screens it leads to under Robolectric, following each flow from
 * a tap to the started intent, the toast, or the request the server recorded. session() logs in
 * and stores company and manager ids in PlatformConfig, and tests that need another identity
 * override them afterwards. mineTab() hosts MineFragment in a bare FragmentActivity. Later screens
 * are built from the intent the previous screen started, so their extras arrive as the app sends
 * them. Some screens take their input from static fields, which tests set before opening them.
 * Failure paths are forced by setting a proxy port to 1 and restoring the old value in finally.
 */
package com.lanrerix.client.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ScreenTest;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.client.ui.membership.HeadActivity;
import com.lanrerix.client.ui.membership.member.FeedBackActivity;
import com.lanrerix.client.ui.mine.aboutbzb.AboutBZBActivity;
import com.lanrerix.client.ui.mine.aboutbzb.HelpBZBActivity;
import com.lanrerix.client.ui.mine.aboutbzb.OnlineBZBActivity;
import com.lanrerix.client.ui.mine.comment.CommentFinishActivity;
import com.lanrerix.client.ui.mine.comment.MoreCommentActivity;
import com.lanrerix.client.ui.mine.comment.MyCommentActivity;
import com.lanrerix.client.ui.mine.comment.ShopCommentActivity;
import com.lanrerix.client.ui.mine.comment.WaitCommentActivity;
import com.lanrerix.client.ui.mine.msgcenter.MsgCenterActivity;
import com.lanrerix.client.ui.mine.msgcenter.MsgDetailActivity;
import com.lanrerix.client.ui.mine.mysetting.ApplayGradeActivity;
import com.lanrerix.client.ui.mine.mysetting.ChangepasswordActivity;
import com.lanrerix.client.ui.mine.mysetting.IamCompanyActivity;
import com.lanrerix.client.ui.mine.mysetting.MySettingActivity;
import com.lanrerix.client.ui.mine.recommend.CS_RecommendActivity;
import com.lanrerix.client.ui.mine.recommend.MyRecommendActivity;
import com.lanrerix.client.ui.mine.shopabout.MyshopActivity;
import com.lanrerix.client.ui.mine.shopabout.OpenShopActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopAboutActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopAddNewsActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopNewsFriendActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopNewsManageActivity;
import com.lanrerix.client.ui.mine.vertify.MinePersonalVertifyActivity;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The "mine" tab and its pages: profile, settings, comments, messages, recommendations, shops, verification. */
public class MineScreensTest extends ScreenTest {

	@Before
	public void session() {
		loggedIn();
		// 登录时保存的各身份id
		PlatformConfig.setValue("company_id", "5");
		PlatformConfig.setValue("manager_id", "0");
	}

	/** The tab as ui.MainActivity shows it. */
	private static FragmentActivity mineTab() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so its views can be found as soon as
		// mineTab returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
		return host;
	}

	@Test
	public void mineShowsTheProfileAndTheUnreadCount() {
		FragmentActivity host = mineTab();
		// The real name appears once the profile has loaded; the unread badge and the shop row are
		// checked only after that.
		waitFor(() -> "演示用户".equals(text(host, R.id.tv_realname)));
		assertEquals("2", text(host, R.id.tv_msg_num));
		assertEquals(View.VISIBLE, host.findViewById(R.id.tv_msg_num).getVisibility());
		assertEquals(View.VISIBLE, host.findViewById(R.id.rl_shop_client).getVisibility());
	}

	@Test
	public void mineSharesTheInvitationToWeChatFriends() {
		FragmentActivity host = mineTab();
		final File thumb = new File(Environment.getExternalStorageDirectory(), "yypic/sharepic.png");
		// The share thumbnail is written to external storage in the background, so the test also
		// waits for the file before it taps share.
		waitFor(() -> "演示用户".equals(text(host, R.id.tv_realname)) && thumb.exists());

		host.findViewById(R.id.ll_share).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
		// Grid item 0 shares to WeChat friends, which the SDK marks with the WXSceneSession scene
		// on the request.
		grid.performItemClick(null, 0, 0);
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("一起来用便民宝", req.message.title);
		assertEquals("http://www.platform.example/app/share.html",
				((WXWebpageObject) req.message.mediaObject).webpageUrl);
	}

	@Test
	public void mineScanBindsTheReferrerAndOpensTheStartUpPage() throws Exception {
		FragmentActivity host = mineTab();
		waitFor(() -> "演示用户".equals(text(host, R.id.tv_realname)));
		host.findViewById(R.id.ll_scan).performClick();
		// The scanned phone number is bound as the referrer, and on success the tab opens the
		// grade page, passing its URL in the openurl extra.
		scan(host, "13900139000");
		waitForToast("绑定推荐人成功");
		Intent web = shadowOf(host).getNextStartedActivity();
		assertEquals("http://www.platform.example/app/grade.html", web.getStringExtra("openurl"));
	}

	@Test
	public void mineChecksTheSecondPasswordBeforeTheAccounts() {
		FragmentActivity host = mineTab();
		host.findViewById(R.id.rl_bank_bingding).performClick();
		// The accounts row first asks for the second password in a dialog, and only a correct one
		// leads on.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.shop_login_pwd)).setText("654321");
		dialog.findViewById(R.id.tv_sure).performClick();
		// DistributorAccount starts only after the password check answers. peekNextStartedActivity
		// leaves the intent in place, so polling it inside the wait does not use it up.
		waitFor(() -> {
			Intent intent = shadowOf(host).peekNextStartedActivity();
			return intent != null && DistributorAccount.class.getName().equals(intent.getComponent().getClassName());
		});
	}

	@Test
	public void mineRefusesAWrongSecondPassword() {
		FragmentActivity host = mineTab();
		host.findViewById(R.id.rl_bank_bingding).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.shop_login_pwd)).setText("111111");
		dialog.findViewById(R.id.tv_sure).performClick();
		waitForToast("二级密码错误");
		// After a wrong password, no screen is started.
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void settingsShowTheAccountAndTheGradeApplicationGoesOut() {
		FragmentActivity host = mineTab();
		host.findViewById(R.id.rl_setting).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		// Settings is built from the intent the tab started, so it gets the same extras the real
		// app passes.
		MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class, intent).setup().get();
		waitFor(() -> "普通会员".equals(text(settings, R.id.tv_grade)));
		assertEquals("演示用户", text(settings, R.id.tv_mysetting_name));
		assertEquals("13800138000", text(settings, R.id.tv_mysetting_phone));

		settings.findViewById(R.id.rl_grade).performClick();
		ApplayGradeActivity grade = Robolectric.buildActivity(ApplayGradeActivity.class,
				shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("普通会员", text(grade, R.id.tv_grade_current));
		// The grade page shows the current grade and the next grade the user can apply for.
		assertEquals("业务经理", text(grade, R.id.tv_grade_next));
		grade.findViewById(R.id.btn_submit).performClick();
		waitForToast("申请成功");
	}

	@Test
	public void settingsRowsOpenThePasswordAccountAndMerchantScreens() throws Exception {
		FragmentActivity host = mineTab();
		host.findViewById(R.id.rl_setting).performClick();
		MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class,
				shadowOf(host).getNextStartedActivity()).setup().get();
		// Each settings row opens a different screen, and that screen's title tells them apart.
		assertEquals("修改密码", titleOpenedBy(settings, R.id.rl_password));
		assertEquals("修改二级密码", titleOpenedBy(settings, R.id.rl_password2));
		assertEquals("修改账号", titleOpenedBy(settings, R.id.rl_account));
		assertEquals("商家申请", titleOpenedBy(settings, R.id.rl_company));
	}

	@Test
	public void settingsAndMineShowTheCallingUsersName() {
		// A newly registered user has no real name, so both screens must show an empty name and
		// not the demo user's; the phone and the unread count show that each screen has loaded.
		newUserLoggedIn("13912340007");
		MySettingActivity settings = open(MySettingActivity.class);
		waitFor(() -> "13912340007".equals(text(settings, R.id.tv_mysetting_phone)));
		assertEquals("", text(settings, R.id.tv_mysetting_name));
		FragmentActivity host = mineTab();
		waitFor(() -> "2".equals(text(host, R.id.tv_msg_num)));
		assertEquals("", text(host, R.id.tv_realname));
	}

	@Test
	public void accountChangeMovesTheLoginToTheNewPhone() {
		newUserLoggedIn("13912340008");
		// The static type is read when the screen opens, so it is set before open; this test uses
		// "3" for the account-change form.
		ChangepasswordActivity.type = "3";
		ChangepasswordActivity change = open(ChangepasswordActivity.class);
		type(change, R.id.et_register_phone, "13966662222");
		type(change, R.id.user_code, "6688");
		type(change, R.id.et_register_pwd, "abc124");
		change.findViewById(R.id.user_register_btn).performClick();
		// A wrong current password is refused first. The form then stays usable for the second,
		// correct attempt.
		waitForToast("密码错误");
		type(change, R.id.et_register_pwd, "abc123");
		change.findViewById(R.id.user_register_btn).performClick();
		waitForToast("修改账户成功");
		// The server now keeps the account under the new phone only, with the old password.
		assertNull(server.answers().accounts().user("13912340008"));
		assertEquals("abc123", server.answers().accounts().user("13966662222").password);
	}

	@Test
	public void newUsersMerchantApplicationIsSentAndKept() {
		newUserLoggedIn("13912340009");
		// The activity is only created here, so a value can be typed before onStart asks the
		// server for the application.
		ActivityController<IamCompanyActivity> opening = Robolectric.buildActivity(IamCompanyActivity.class, new Intent()).create();
		IamCompanyActivity company = opening.get();
		type(company, R.id.tv_cp_name, "x");
		opening.start().resume().visible();// onStart asks for the application
		// The form cleared on start shows that a user without an application gets an empty form,
		// not leftover input.
		waitFor(() -> text(company, R.id.tv_cp_name).isEmpty());// 未申请：表单清空
		type(company, R.id.tv_cp_name, "便民小店");
		type(company, R.id.et_cp_faren, "王五");
		type(company, R.id.et_cp_cardid, "440301199202021234");
		type(company, R.id.tv_cp_address, "科技路2号");
		type(company, R.id.et_cp_phone, "13912340009");
		company.findViewById(R.id.btn_submit_setting).performClick();
		waitForToast("提交成功");
		// Reopening the screen reads the saved application back from the server, which shows it
		// was kept.
		IamCompanyActivity again = open(IamCompanyActivity.class);
		waitFor(() -> "便民小店".equals(text(again, R.id.tv_cp_name)));
		assertEquals("王五", text(again, R.id.et_cp_faren));
	}

	/** Taps the row and gives the title of the screen it starts. */
	private static String titleOpenedBy(Activity from, int row) throws Exception {
		from.findViewById(row).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		// Class.forName on the started component lets one helper build whatever screen a row
		// opens. asSubclass throws if the class is not an Activity.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		// R.id.center is the title view that each of these screens has.
		return text(Robolectric.buildActivity(screen, next).setup().get(), R.id.center);
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheQuestions() {
		AboutBZBActivity activity = open(AboutBZBActivity.class);
		assertTrue(text(activity, R.id.tv_realname).startsWith("报账宝"));
		activity.findViewById(R.id.rl_about_qustion).performClick();
		Intent web = shadowOf(activity).getNextStartedActivity();
		// The questions page opens in the web screen, and its URL carries the menu key and the
		// user id.
		assertTrue(web.getStringExtra("openurl").contains("domenu=bzbgn&user_id=10001"));
	}

	@Test
	public void helpLeadsToFeedbackAndTheServicePhone() {
		HelpBZBActivity help = open(HelpBZBActivity.class);
		help.findViewById(R.id.rl_help_yijian).performClick();
		assertEquals(FeedBackActivity.class.getName(), started(help));
		help.findViewById(R.id.rl_help_service).performClick();
		OnlineBZBActivity online = Robolectric.buildActivity(OnlineBZBActivity.class,
				shadowOf(help).getNextStartedActivity()).setup().get();
		online.findViewById(R.id.rl_online_phone).performClick();
		Intent call = shadowOf(online).getNextStartedActivity();
		// The service phone row starts a direct call intent with the tel: number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-555-0100", call.getDataString());
	}

	@Test
	public void myCommentsAreListed() {
		MyCommentActivity activity = open(MyCommentActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_comment);
		waitFor(() -> rows(list) == 1);
		assertEquals("服务很好，东西新鲜", text(row(list, 0), R.id.tv_comment_content));
	}

	@Test
	public void anOrderAwaitingCommentOpensTheShopComment() {
		WaitCommentActivity activity = open(WaitCommentActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_comment);
		waitFor(() -> rows(list) == 1);
		// The go button stores the picked order in ShopCommentActivity.comment before it starts
		// that screen.
		row(list, 0).findViewById(R.id.tv_commnet_go).performClick();
		assertEquals(ShopCommentActivity.class.getName(), started(activity));
		assertEquals("A20261201", ShopCommentActivity.comment.order_id);
	}

	/**
	 * Builds the comment target that ShopCommentActivity reads from its static field: shop id 1
	 * and the order it belongs to.
	 */
	private static MyCommentInfo order() {
		MyCommentInfo comment = new MyCommentInfo();
		comment.name = "便民便利店";
		comment.id = "1";
		comment.order_id = "A20261201";
		return comment;
	}

	@Test
	public void shopCommentIsSentAndItsShareIsOffered() {
		ShopCommentActivity.comment = order();
		ShopCommentActivity activity = open(ShopCommentActivity.class);
		assertEquals("便民便利店", text(activity, R.id.tv_shop_comment));
		type(activity, R.id.et_comment, "水果新鲜，送货快");
		activity.findViewById(R.id.btn_comment_submit).performClick();
		// Submitting answers asynchronously. CommentFinishActivity then starts with its static
		// share fields set to the shop page URL and the typed text.
		waitFor(() -> CommentFinishActivity.class.getName().equals(started(activity)));
		assertEquals("http://www.shop-service.example/shop/1.html", CommentFinishActivity.share_url);
		assertEquals("水果新鲜，送货快", CommentFinishActivity.share_desc);
	}

	@Test
	public void shopCommentWithoutTextIsRefused() {
		ShopCommentActivity.comment = order();
		ShopCommentActivity activity = open(ShopCommentActivity.class);
		activity.findViewById(R.id.btn_comment_submit).performClick();
		// The empty-text check runs before any request, so the toast is already there and no wait
		// is needed.
		assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void finishedCommentIsSharedToQQ() {
		CommentFinishActivity.share_url = "http://www.shop-service.example/shop/1.html";
		CommentFinishActivity.share_title = "我评价了这家店";
		CommentFinishActivity.share_desc = "水果新鲜";
		CommentFinishActivity.share_thumb = "http://img.example/shop1.png";
		CommentFinishActivity activity = open(CommentFinishActivity.class);
		activity.findViewById(R.id.tv_share).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_share);
		// Grid item 2 shares to QQ, and idling the main looper runs the work the click queued
		// before Tencent's last share is read.
		grid.performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		assertEquals("qq", Tencent.lastShareTarget);
		assertEquals("我评价了这家店", Tencent.lastShareParams.getString("title"));
		assertEquals("http://www.shop-service.example/shop/1.html", Tencent.lastShareParams.getString("targetUrl"));
	}

	@Test
	public void allCommentsOfTheShopAreListed() {
		MoreCommentActivity.shop_id = "1";
		MoreCommentActivity activity = open(MoreCommentActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_comment);
		// The list holds the shop's two comments, and the title shows the shop name.
		waitFor(() -> rows(list) == 2);
		assertEquals("便民便利店", text(activity, R.id.center));
	}

	@Test
	public void messagesAreListedAndOneOpens() {
		MsgCenterActivity activity = open(MsgCenterActivity.class);
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian);
		// The message grid fills from the server. Tapping the first message starts its detail,
		// which is built from that intent.
		waitFor(() -> rows(grid) == 2);
		View first = row(grid, 0);
		assertEquals("订单已结算", text(first, R.id.tv_msg));
		first.performClick();
		MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("订单消息", text(detail, R.id.tv_msg_title));
		assertEquals("您的订单A20261201已完成结算", text(detail, R.id.tv_msg));
	}

	@Test
	public void companyMessagesLoadOnPushUp() {
		MsgCenterActivity activity = open(MsgCenterActivity.class);
		waitFor(() -> rows((AdapterView<?>) activity.findViewById(R.id.wealth_tuijian)) == 2);
		activity.findViewById(R.id.tv_title_cp).performClick();
		AdapterView<?> cp = (AdapterView<?>) activity.findViewById(R.id.wealth_tuijian_cp);
		// After switching to the company tab, pushing up the refresh view asks for more company
		// messages; the request the server recorded for Api2/more_msg carries cpp "1".
		pushUp(activity.findViewById(R.id.refresh_tuijain));
		waitFor(() -> cp.getAdapter() != null && rows(cp) == 1);
		assertEquals("1", server.answers().received("Api2/more_msg").get("cpp"));
	}

	@Test
	public void recommendationsShowTheCountsAndOneLevel() {
		MyRecommendActivity activity = open(MyRecommendActivity.class);
		// The counts arrive together: two first-level members out of three in total. The company
		// tab is hidden on this screen.
		waitFor(() -> "一级会员(2)".equals(text(activity, R.id.tv_tj1)));
		assertEquals("3人", text(activity, R.id.tv_tj_all));
		assertEquals(View.GONE, activity.findViewById(R.id.tv_title_cp).getVisibility());
		activity.findViewById(R.id.tv_tj1).performClick();
		CS_RecommendActivity level = Robolectric.buildActivity(CS_RecommendActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// The level screen built from the tap's intent lists exactly the two members counted on
		// the row.
		assertEquals("2人", text(level, R.id.tv_tj_all));
		assertEquals(2, rows((AdapterView<?>) level.findViewById(R.id.wealth_tuijian)));
	}

	@Test
	public void shopMenuLeadsToTheShopsTheNewsAndItsHistory() {
		ShopAboutActivity activity = open(ShopAboutActivity.class);
		activity.findViewById(R.id.rl_shop_goto).performClick();
		assertEquals(MyshopActivity.class.getName(), started(activity));
		activity.findViewById(R.id.rl_shop_news).performClick();
		assertEquals(ShopAddNewsActivity.class.getName(), started(activity));
		activity.findViewById(R.id.rl_shop_news_history).performClick();
		assertEquals(ShopNewsManageActivity.class.getName(), started(activity));
	}

	@Test
	public void myShopsAreListedAndOneIsDeleted() {
		MyshopActivity activity = open(MyshopActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_acount_list);
		waitFor(() -> rows(list) == 1);
		assertEquals("便民便利店", text(row(list, 0), R.id.tv_comment_name));
		// Deleting asks for confirmation first, and the delete request goes out only on the sure
		// button.
		row(list, 0).findViewById(R.id.iv_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitForToast("删除成功");
	}

	@Test
	public void openShopWithoutANameIsRefused() {
		OpenShopActivity activity = open(OpenShopActivity.class);
		activity.findViewById(R.id.btn_submit_setting).performClick();
		// The name check runs before any request, so the refusal toast is there at once.
		assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openShopApplicationGoesOutWithTheChosenCategory() {
		OpenShopActivity activity = open(OpenShopActivity.class);
		type(activity, R.id.tv_shop_name, "便民水果店");
		type(activity, R.id.et_shop_content, "新鲜水果每日到");
		type(activity, R.id.tv_shop_address, "科技园路2号");
		type(activity, R.id.et_shop_phone, "13800138000");
		AdapterView<?> children = foodCategories(activity);
		// 水果, 零食 too, then 水果 taken back; the list redraws each tapped row, which flips its tick
		for (int tapped : new int[] { 0, 1, 0 }) {
			row(children, tapped).performClick();
			row(children, tapped);
		}
		// Taps 0, 1, 0 leave only row 1 ticked, and the application must send that row's id, 22,
		// as cat_id.
		activity.findViewById(R.id.btn_submit_setting).performClick();
		waitForToast("店铺申请成功");
		// A successful application closes the screen.
		assertTrue(activity.isFinishing());
		assertEquals("22", server.answers().received("Api2/kb_shop_apply").get("cat_id"));
	}

	/** The categories come from the server; the pop-up lists them, and 美食 lists its own. */
	private static AdapterView<?> foodCategories(OpenShopActivity activity) {
		// The category button opens the pop-up only once the categories have arrived, so the tap
		// is repeated inside the wait until a pop-up exists.
		waitFor(() -> {
			activity.findViewById(R.id.tv_shop_category).performClick();
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AdapterView<?> groups = (AdapterView<?>) pop.getContentView().findViewById(R.id.slv_goodstype);
		// Three top groups come back. Tapping group 0 writes its name into the category field and
		// loads its two children.
		assertEquals(3, rows(groups));
		row(groups, 0).performClick();
		assertEquals("美食", text(activity, R.id.tv_shop_category));
		AdapterView<?> children = (AdapterView<?>) pop.getContentView().findViewById(R.id.slv_goodstype_child);
		waitFor(() -> rows(children) == 2);
		return children;
	}

	@Test
	public void shopCategoryTickHoldsOverRedrawsAndRecycledRows() {
		OpenShopActivity activity = open(OpenShopActivity.class);
		AdapterView<?> children = foodCategories(activity);
		row(children, 0).performClick();
		View ticked = row(children, 0);
		ticked = children.getAdapter().getView(0, ticked, children);// the list draws the row again
		// The ticked row keeps the hold colour after being drawn again. When that same view is
		// reused for row 1 it goes back to black, so the tick follows the position, not the view.
		int hold = activity.getResources().getColor(R.color.tab_font_color_hold);
		assertEquals(hold, ((TextView) ticked.findViewById(R.id.tv_goodstype)).getCurrentTextColor());
		View recycled = children.getAdapter().getView(1, ticked, children);
		assertEquals(activity.getResources().getColor(R.color.black), ((TextView) recycled.findViewById(R.id.tv_goodstype)).getCurrentTextColor());
	}

	@Test
	public void shopNewsIsPublishedForMyShop() {
		ShopAddNewsActivity activity = open(ShopAddNewsActivity.class);
		// Publishing needs the shop name loaded first, so the test waits for it before typing.
		waitFor(() -> "便民便利店".equals(text(activity, R.id.tv_shop)));
		type(activity, R.id.et_news_title, "周末特价");
		type(activity, R.id.et_news_content, "进口水果八折");
		activity.findViewById(R.id.btn_news_submit).performClick();
		waitForToast("快报发布成功");
	}

	@Test
	public void shopNewsWithoutATitleIsRefused() {
		ShopAddNewsActivity activity = open(ShopAddNewsActivity.class);
		waitFor(() -> "便民便利店".equals(text(activity, R.id.tv_shop)));
		activity.findViewById(R.id.btn_news_submit).performClick();
		// The title check runs before any request, so the toast is shown at once.
		assertEquals("请输入快报标题", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newsHistoryIsListedAndOneIsDeleted() {
		ShopNewsManageActivity activity = open(ShopNewsManageActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_news_list);
		waitFor(() -> rows(list) == 1);
		assertEquals("新品上架", text(row(list, 0), R.id.tv_commnet_money));
		// Deleting a news item also goes through the confirm dialog's sure button.
		row(list, 0).findViewById(R.id.iv_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bn_sure).performClick();
		waitForToast("快报删除成功");
	}

	@Test
	public void shopNewsFeedIsListed() {
		ShopNewsFriendActivity activity = open(ShopNewsFriendActivity.class);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.lv_news_list);
		waitFor(() -> rows(list) == 1);
	}

	@Test
	public void verificationShowsThePassedPersonAndTheCompanyForm() {
		MinePersonalVertifyActivity activity = open(MinePersonalVertifyActivity.class);
		// For a person who has passed verification, the verified section is shown and the info
		// form is hidden.
		waitFor(() -> activity.findViewById(R.id.ll_verfity).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_verfity_info).getVisibility());
		// The company tab shows the company data that came back and the label for the licence
		// photo slot.
		activity.findViewById(R.id.tv_title_cp).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verfity_company).getVisibility());
		assertEquals("深圳便民科技有限公司", text(activity, R.id.tv_cp_name));
		assertEquals("企业营业执照", text(activity, R.id.tv_pic_1));
	}

	@Test
	public void personVerificationFormGoesOut() {
		MinePersonalVertifyActivity activity = open(MinePersonalVertifyActivity.class);
		// Choosing the woman option is sent as sex "2", next to the typed real name, in the
		// Api2/addrz request.
		activity.findViewById(R.id.ll_sex_woman).performClick();
		type(activity, R.id.tv_user_name, "王芳");
		type(activity, R.id.tv_ID_card, "440301199202021234");
		activity.findViewById(R.id.btn_submit).performClick();
		waitForToast("上传个人认证成功，请等待审核");
		assertEquals("王芳", server.answers().received("Api2/addrz").get("realname"));
		assertEquals("2", server.answers().received("Api2/addrz").get("sex"));
	}

	@Test
	public void companyTabOffersTheFormWhenNoCompanyInfoCame() {
		final List<Integer> failed = new ArrayList<Integer>();
		// Records every message type posted through MessageCenter, so the test can wait for both
		// verification error types.
		MessageCenter.getInstance().addHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				failed.add(msg.what);
			}
		});
		String port = System.getProperty("http.proxyPort");
		// With the HTTP proxy port set to 1, both verification requests fail. The finally block
		// puts the old value back so later requests reach the server again.
		System.setProperty("http.proxyPort", "1");
		MinePersonalVertifyActivity activity;
		try {
			activity = open(MinePersonalVertifyActivity.class);
			waitFor(() -> failed.contains(BMBMessage.REQUEST_PERSONVERTIFY_ERROR)
					&& failed.contains(BMBMessage.REQUEST_COMPANYVERTIFY_ERROR));
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		// the person form goes out again and the reloaded person info has passed
		activity.findViewById(R.id.ll_sex_man).performClick();
		type(activity, R.id.tv_user_name, "演示用户");
		type(activity, R.id.tv_ID_card, "440301199001011234");
		activity.findViewById(R.id.btn_submit).performClick();
		// Submitting the person form reloads the person info, and the verified section appears
		// once it has passed.
		waitFor(() -> activity.findViewById(R.id.ll_verfity).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.tv_title_cp).performClick();
		// After the failed company request, the company tab still offers the form.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verfity_company).getVisibility());
	}

	@Test
	public void companyVerificationNeedsTheAgreementThenGoesOut() {
		// Company id "0" means this session has no company yet, so the submission creates one.
		PlatformConfig.setValue("company_id", "0");
		MinePersonalVertifyActivity activity = open(MinePersonalVertifyActivity.class);
		waitFor(() -> activity.findViewById(R.id.ll_verfity).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.tv_title_cp).performClick();
		waitFor(() -> "深圳便民科技有限公司".equals(text(activity, R.id.tv_cp_name)));
		activity.findViewById(R.id.btn_submit).performClick();
		// Submitting is refused until the agreement box is ticked, and the refusal needs no
		// request.
		assertEquals("请阅读并同意示例服务平台协议", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.iv_agree).performClick();
		activity.findViewById(R.id.btn_submit).performClick();
		waitForToast("企业信息提交成功，请耐心等待审核");
		// On success the new company id from the server is stored in PlatformConfig.
		assertEquals("3001", PlatformConfig.getString("company_id"));
	}

	@Test
	public void licencePhotoIsTakenCroppedAndUploaded() throws Exception {
		// The photo steps need external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MinePersonalVertifyActivity activity = open(MinePersonalVertifyActivity.class);
		waitFor(() -> activity.findViewById(R.id.ll_verfity).getVisibility() == View.VISIBLE);
		activity.findViewById(R.id.tv_title_cp).performClick();

		activity.findViewById(R.id.iv_IDcard_positive).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.txpztxt).performClick();
		// The photo dialog's camera option starts an image-capture intent for a result.
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// the camera writes its picture where it was told
		File photo = new File(ClientConfig.Path.UserCameraPicPath);
		// Writes a 400 by 300 JPEG to the path the camera was given, as a real camera would before
		// returning OK.
		photo.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// Returning RESULT_OK from the camera makes the screen start the crop screen for a result.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		HeadActivity head = Robolectric.buildActivity(HeadActivity.class, crop.intent).setup().get();
		// Confirming the crop ends HeadActivity with RESULT_OK and writes the licence photo file.
		head.findViewById(R.id.btn_head_ok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
		assertTrue(new File(ClientConfig.Path.IDcardpositivePath).exists());

		// Returning the crop result sets the pic2 flag and starts the upload under a progress
		// dialog, which closes when the upload answers.
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(PlatformConfig.getBoolean("pic2"));
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());

		// an upload that gets no answer closes its progress too
		String port = System.getProperty("https.proxyPort");
		// With the HTTPS proxy port set to 1, the repeated upload fails: a mismatch toast is shown
		// and its progress dialog is closed. The old port is restored afterwards.
		System.setProperty("https.proxyPort", "1");
		try {
			shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
			Dialog failing = ShadowDialog.getLatestDialog();
			waitForToast("上传数据不匹配");
			assertFalse(failing.isShowing());
		} finally {
			System.setProperty("https.proxyPort", port);
		}
	}
}
