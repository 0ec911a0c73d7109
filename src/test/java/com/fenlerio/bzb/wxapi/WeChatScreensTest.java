/*
 * Tests start the WeChat login/share entry activity and the payment entry activity with intents
 * that carry WeChat's command-type and error-code extras, then check what each one reports and
 * that it finishes. Before each test a main-looper Handler is registered with MessageCenter, and
 * it is removed afterwards; it keeps a copy of every message it receives. got() scans those
 * copies, and waitFor idles the main looper until the expected message code or toast appears. Each
 * test sets the static platMsg or TYPE field before it builds the activity, so the value is
 * already in place when create runs.
 */
package com.fenlerio.bzb.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanrerix.client.ScreenTest;
import com.lanrerix.platform.base.MessageCenter;

/** The WeChat callback screens, started by WeChat's answer (the stand-in reads its extras). */
public class WeChatScreensTest extends ScreenTest {

	private final List<Message> messages = new ArrayList<Message>();
	private final Handler screen = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// The looper recycles a message once handleMessage returns, so the test stores a copy
			// made with Message.obtain; keeping msg itself could later show a reused what or obj.
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void listen() {
		MessageCenter.getInstance().addHandler(screen);
	}

	@After
	public void stopListening() {
		MessageCenter.getInstance().removeHandler(screen);
	}

	/**
	 * Builds an explicit intent for the given screen with the two extras the tests vary; for
	 * example, answer(WXPayEntryActivity.class, 5, -2) is the cancelled-payment answer.
	 */
	private static Intent answer(Class<?> screen, int type, int errcode) {
		return new Intent(RuntimeEnvironment.getApplication(), screen)
				.putExtra("_wxapi_command_type", type).putExtra("_wxapi_baseresp_errcode", errcode);
	}

	private boolean got(int what) {
		for (Message m : messages) {
			if (m.what == what) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void wechatLoginHandsTheAuthCodeToTheLoginScreen() {
		WXEntryActivity.platMsg = "wxlogin";
		// The test expects this token to reach the listener as the obj of the message it waits
		// for.
		Intent auth = answer(WXEntryActivity.class, 1, 0).putExtra("_wxapi_sendauth_resp_token", "AUTH-8842");
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, auth).create().get();
		waitFor(() -> got(268435588));
		// Every message with the awaited code must carry the token, so a second one without it
		// also fails the test.
		for (Message m : messages) {
			if (m.what == 268435588) {
				assertEquals("AUTH-8842", m.obj);
			}
		}
		assertTrue(entry.isFinishing());
	}

	@Test
	public void wechatShareSuccessIsReported() {
		WXEntryActivity.platMsg = null;// nothing sets it before a share
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, answer(WXEntryActivity.class, 2, 0)).create().get();
		waitFor(() -> got(268435515));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void paidCommentOrderIsReported() {
		WXPayEntryActivity.TYPE = "comment";
		// setup() takes the activity through create, start and resume, whereas the entry tests
		// above only call create().
		Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, answer(WXPayEntryActivity.class, 5, 0)).setup().get();
		waitFor(() -> got(268435586));
		assertTrue(pay.isFinishing());
	}

	@Test
	public void cancelledPaymentSaysSo() {
		WXPayEntryActivity.TYPE = "";
		Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, answer(WXPayEntryActivity.class, 5, -2)).setup().get();
		waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pay.isFinishing());
	}
}
