/*
 * Drives client logic classes directly, with no activity, and reads their results from
 * MessageCenter. A main-looper Handler is added before each test and removed after it, and it
 * copies each message into a list. await pumps the main looper until a message with the wanted
 * what appears, then hands back its obj. The StubServer is started once for the class, so every
 * test shares its accounts and data. The address test stores a token before its calls so that they
 * run as a signed-in user.
 */
package com.lanrerix.client.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrerix.client.Phonebook;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.MessageModel;
import com.lanrerix.platform.BaseApplication;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.newplatform.address.data.AddressListItem;
import com.lanrerix.platform.request.newplatform.share.data.WXinfo;
import com.lanrerix.platform.request.setting.data.InfoResult;
import com.lanrerix.platform.request.user.data.UserAuthResult;

import stubserver.StubServer;

/** Each logic class called as a screen calls it, against the server stand-in; results arrive as state messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LogicTest {

	private static StubServer server;
	/**
	 * await removes each message it returns, so a second await on the same what waits for a newer
	 * message and never gets the earlier one back.
	 */
	private final List<Message> messages = new ArrayList<Message>();
	private final Handler screen = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a message once handleMessage returns, so only a copy made with
			// Message.obtain keeps its what and obj for a later await.
			messages.add(Message.obtain(msg));
		}
	};
	private Context context;

	@BeforeClass
	public static void startServer() {
		// One server for the whole class: state written by one test, such as an added address, is
		// still there for the tests that follow.
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void listen() {
		context = RuntimeEnvironment.getApplication();
		// as ClientApplication.initServices sets it: the base of requests that name no URL
		PlatformConfig.setValue("services_url", "http://api.example/Api2/");
		// MessageCenter is a single shared instance, so the handler is removed in stopListening;
		// otherwise each test would leave another listener behind.
		MessageCenter.getInstance().addHandler(screen);
	}

	@After
	public void stopListening() {
		MessageCenter.getInstance().removeHandler(screen);
	}

	/**
	 * Polls up to 500 rounds of idling the main looper and sleeping 20 ms, about ten seconds in
	 * all, before failing. The looper is idled first so that messages posted to it from background
	 * work get delivered. Matches are taken in arrival order, and removing one inside the for-each
	 * is harmless because the method returns at once.
	 */
	private Object await(int what) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			ShadowLooper.idleMainLooper();
			for (Message m : messages) {
				if (m.what == what) {
					messages.remove(m);
					return m.obj;
				}
			}
			Thread.sleep(20);
		}
		fail("no message " + what);
		// fail throws, so this line never runs; the compiler still needs a return.
		return null;
	}

	@Test
	public void userLogicLogsInAndIsRefusedAWrongPassword() throws Exception {
		UserLogic logic = new UserLogic(context);
		logic.login("13800138000", "123456");
		UserAuthResult ok = (UserAuthResult) await(268435574);
		assertEquals(1, ok.code);
		assertFalse(ok.token.isEmpty());

		logic.login("13800138000", "654321");
		// Same what as the first login; the first result was already taken off the list, so this
		// one is the answer to the wrong password.
		UserAuthResult refused = (UserAuthResult) await(268435574);
		assertEquals(-1, refused.code);
		assertEquals("密码错误", refused.msg);
	}

	@Test
	public void marketLogicListsTheAddressItAdded() throws Exception {
		// Stores the token the server issued for that phone's account, so the logic's requests
		// carry it.
		PlatformConfig.setValue("token", server.answers().accounts().token(
				server.answers().accounts().user("13800138000")));
		MarketLogic logic = new MarketLogic(context);
		logic.requestAddOrEditAddress("王五", "13900139000", "广东省", "深圳市", "南山区", "科技园1号", "");
		// The result is not checked. Waiting here only makes sure the add has finished before the
		// list is requested, so the list holds the new entry.
		await(1342177332);
		logic.requestAddressList();
		AddressListItem list = (AddressListItem) await(1342177334);
		assertEquals(1, list.addresslist.size());
		assertEquals("王五", list.addresslist.get(0).realname);
		assertEquals("科技园1号", list.addresslist.get(0).address);
	}

	@Test
	public void settingLogicCachesTheInfoItFetched() throws Exception {
		SettingLogic logic = new SettingLogic(context);
		logic.requestInfo(5);
		InfoResult info = (InfoResult) await(1073741825);
		// getInfo(5) must return what requestInfo(5) stored under the same id once its answer
		// arrived.
		assertEquals(info.content, logic.getInfo(5).content);
	}

	@Test
	public void messageLogicStoresNewMessagesAsUnread() throws Exception {
		MessageLogic logic = new MessageLogic(context);
		logic.requestMessage();
		await(1610612737);
		ArrayList<MessageModel> stored = logic.getMessage();
		assertEquals(2, stored.size());
		assertEquals("系统升级通知", stored.get(1).title);
		// The unread count equals the number of stored messages, so both were stored as unread.
		assertEquals(2, logic.getUnreadCount());
	}

	@Test
	public void newPlatFormLogicFetchesTheShareKeys() throws Exception {
		new NewPlatFormLogic(context).requestWX();
		WXinfo wx = (WXinfo) await(1879048251);
		assertEquals("wx0000000000000000", wx.wx_appid);
	}

	@Test
	public void contactLogicSortsContactsByPinyinWithLetterIndex() throws Exception {
		Phonebook.install();
		Phonebook.contact(1, "张三", "+86 138-0013-8000");
		Phonebook.contact(2, "李四", "13900139000");
		// This contact has a name but no number.
		Phonebook.contact(3, "8号技师");
		ContactLogic logic = new ContactLogic(context);
		logic.loadContact();
		await(536870915);
		ArrayList<ContactModel> list = logic.getContactList();
		// Names sort by their pinyin: the L name comes first, then the Z name, and the name
		// starting with a digit goes last.
		assertEquals("李四", list.get(0).getName());
		assertEquals("张三", list.get(1).getName());
		assertEquals("8号技师", list.get(2).getName());
		// The stored number "+86 138-0013-8000" comes back as 13800138000, without the country
		// prefix, spaces or dashes.
		assertEquals("13800138000", list.get(1).getPhoneList().get(0).number);
		// The letter map gives each index letter the position of its first contact: L is at 0, and
		// "#", which holds the name starting with a digit, is at 2.
		assertEquals(Integer.valueOf(0), logic.getLetterMap().get("L"));
		assertEquals(Integer.valueOf(2), logic.getLetterMap().get("#"));
	}
}
