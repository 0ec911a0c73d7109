package com.lanrerix.client;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;

import stubserver.StubServer;

/**
 * Base of the screen tests: the server stand-in runs; the application the manifest names sets up
 * the server settings and the logic classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Screens of a finished test are never destroyed: stop them taking the next test's messages. */
	@After
	public void forgetScreens() throws Exception {
		Field handlers = MessageCenter.class.getDeclaredField("handlers");
		handlers.setAccessible(true);
		((List<?>) handlers.get(MessageCenter.getInstance())).clear();
	}

	/** Logs the demo user in on the server and stores the session as LoginActivity does. */
	protected void loggedIn() {
		String token = server.answers().accounts().token(server.answers().accounts().user("13800138000"));
		PlatformConfig.setValue("userid", "10001");
		PlatformConfig.setValue("token", token);
		PlatformConfig.setValue("user_phoneno", "13800138000");
		PlatformConfig.setValue("user_password", "123456");
		PlatformConfig.setValue("consumer_id", "10001");
		PlatformConfig.setValue("member_id", "10001");
	}

	/** Runs the main looper until the condition holds (requests run on background threads). */
	protected static void waitFor(Callable<Boolean> condition) {
		try {
			for (int i = 0; i < 500; i++) {
				ShadowLooper.idleMainLooper();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not reached");
	}
}
