package com.lanrerix.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;

import stubserver.Accounts;
import stubserver.StubServer;

/**
 * Base of the screen tests: the server stand-in runs; the application the manifest names sets up
 * the server settings and the logic classes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

	protected static StubServer server;

	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void startServer() {
		server = StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Under native graphics the first bitmap decode sets up the graphics library's Java class references; when
	 * it runs on several image loader threads at once the process aborts ("Class not found: java/nio/...").
	 * One decode on the test's thread first sets them up, as the phone has them from its start (the start does it too).
	 */
	@Before
	public void graphicsReady() throws IOException {
		decodeOnce();
	}

	public static void decodeOnce() throws IOException {
		File png = File.createTempFile("once", ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BitmapFactory.decodeFile(png.getPath());
		png.delete();
	}

	/** Closes the screens open() gave, and stops any other screen of the test taking the next test's messages. */
	@After
	public void forgetScreens() throws Exception {
		for (ActivityController<?> controller : opened) {
			controller.pause().stop().destroy();
		}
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

	/** A newly registered user (password abc123), logged in on the server as LoginActivity stores it. */
	protected static Accounts.User newUserLoggedIn(String phone) {
		Accounts.User user = server.answers().accounts().add(phone, "abc123");
		PlatformConfig.setValue("token", server.answers().accounts().token(user));
		return user;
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

	/** Opens the screen with a plain intent; it is closed after the test. */
	protected <T extends Activity> T open(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent()).setup();
		opened.add(controller);
		return controller.get();
	}

	/** The text of the TextView with this id inside the view. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id on the screen. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types the text into the EditText with this id on the screen. */
	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The row view the list's adapter makes for this position. */
	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** How many rows the list's adapter holds (0 without an adapter). */
	protected static int rows(AdapterView<?> list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** Waits until the latest toast shows this text. */
	protected static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Drags the pull-to-refresh layout up from its bottom and lets go, as a user loads the next page. */
	protected static void pushUp(View layout) {
		long t = SystemClock.uptimeMillis();
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
		for (int i = 1; i <= 10; i++) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 600 - 50 * i, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	/** Pushes the layout up and waits until the list's adapter is told of the next page's answer. */
	protected static void pushUpAndWait(AdapterView<?> list, View layout) {
		final boolean[] answered = { false };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				answered[0] = true;
			}
		});
		pushUp(layout);
		waitFor(() -> answered[0]);
	}

	/**
	 * Opens the scanner the host started for a result, types what its camera would read, presses its
	 * button and hands the scanner's result back to the host.
	 */
	protected static void scan(Activity host, String code) throws ClassNotFoundException {
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		Activity scanner = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
				.asSubclass(Activity.class), started.intent).setup().get();
		type(scanner, android.R.id.edit, code);
		scanner.findViewById(android.R.id.button1).performClick();
		shadowOf(host).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
	}

	/** The class name of the next screen the activity started, or null when it started none. */
	protected static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
