/*
 * Sends real requests from the request classes to a StubServer started once for the class and
 * stopped after it. Each request is fired with exec(), and a Recorder callback collects what comes
 * back. Recorder.await() runs the main looper until that callback fires, then checks that it fired
 * exactly once and on the main thread. The tests cover a parsed login answer for a right and a
 * wrong password, an order list made with a stored token, and the ERROR event when the connection
 * fails.
 */
package com.lanrerix.platform.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import android.os.Looper;

import com.lanrerix.platform.BaseApplication;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.newplatform.user.UserLogin;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.wealth.WealthOrderList;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseRequestTest {

	/**
	 * Static, so the one server started in startServer serves every test.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Records what the callback got and on which thread. */
	static class Recorder<T> implements IReturnCallback<T> {
		final List<ResponseEvent> events = new ArrayList<ResponseEvent>();
		T result;
		Looper looper;

		@Override
		public void onReturn(ResponseEvent event, T result) {
			events.add(event);
			this.result = result;
			this.looper = Looper.myLooper();
		}

		/**
		 * Tries at most 500 rounds of 20 ms, about 10 seconds. Each round idles the Robolectric
		 * main looper, so the callback posted there gets a chance to run.
		 */
		Recorder<T> await() throws InterruptedException {
			for (int i = 0; i < 500 && events.isEmpty(); i++) {
				Thread.sleep(20);
				ShadowLooper.idleMainLooper();
			}
			// Exactly one event is allowed; no callback, or a second one, fails the test.
			assertEquals(1, events.size());
			// The callback must have run on the main thread, as recorded in onReturn.
			assertSame(Looper.getMainLooper(), looper);
			return this;
		}
	}

	/**
	 * Fills in a fixed number and the given password, runs the login and waits for its single
	 * callback.
	 */
	private Recorder<UserAuthResult> login(String password) throws InterruptedException {
		Recorder<UserAuthResult> recorder = new Recorder<UserAuthResult>();
		UserLogin login = new UserLogin(recorder);
		login.msisdn = "13800138000";
		login.password = password;
		login.exec();
		return recorder.await();
	}

	@Test
	public void loginGoesOverHttpAndIsParsed() throws Exception {
		Recorder<UserAuthResult> ok = login("123456");
		assertEquals(ResponseEvent.SUCCESS, ok.events.get(0));
		assertEquals(1, ok.result.code);
		assertFalse(ok.result.token.isEmpty());
		assertEquals("10001", ok.result.id);

		// A refused login still arrives as SUCCESS; the refusal shows only in the parsed code and
		// message.
		Recorder<UserAuthResult> refused = login("wrong");
		assertEquals(ResponseEvent.SUCCESS, refused.events.get(0));
		assertNotEquals(1, refused.result.code);
		assertEquals("密码错误", refused.result.msg);
	}

	@Test
	public void listGoesOverHttps() throws Exception {
		// The list request runs with a token stored in PlatformConfig.
		PlatformConfig.setValue("token", "t");
		Recorder<WealthOrderResult> recorder = new Recorder<WealthOrderResult>();
		WealthOrderList request = new WealthOrderList(recorder);
		request.type = "1";
		request.exec();
		recorder.await();
		assertEquals(ResponseEvent.SUCCESS, recorder.events.get(0));
		assertEquals(2, recorder.result.recordList.size());
		assertEquals("B20261201", recorder.result.recordList.get(1).ordersn);
	}

	@Test
	public void unreachableServerGivesError() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// With the proxy port set to 1 the request cannot connect, so login must report ERROR.
		System.setProperty("http.proxyPort", "1");
		try {
			assertEquals(ResponseEvent.ERROR, login("123456").events.get(0));
		} finally {
			// Restores the old port so that later tests reach the server again.
			System.setProperty("http.proxyPort", port);
		}
	}
}
