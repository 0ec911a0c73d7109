package com.lanrerix.client;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.lanrerix.platform.BaseApplication;
import com.lanrerix.platform.config.PlatformConfig;

import stubserver.StubServer;

/**
 * Base of the screen tests: the server stand-in runs, and the logic classes and server settings
 * are set up as the application sets them at start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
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

	@Before
	public void startApplication() {
		TestApplication.start();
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
