/*
 * Broadcasts status messages to every registered Handler, and each Handler processes its copy on
 * its own looper thread.
 */
package com.lanrerix.platform.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Message;

/**
 * 消息中心：把logic和界面发出的状态消息投递给所有登记的Handler（各自线程上处理）
 */
public class MessageCenter {

	private static final MessageCenter instance = new MessageCenter();

	/**
	 * Copy-on-write, so any thread can add or remove handlers while a broadcast iterates over a
	 * snapshot.
	 */
	private final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();

	public static MessageCenter getInstance() {
		return instance;
	}

	public void addHandler(Handler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public void sendMessage(int what, Object obj) {
		for (Handler handler : handlers) {
			// A Message can be queued only once, so each handler is given a fresh one.
			handler.sendMessage(Message.obtain(handler, what, obj));
		}
	}

	public void sendEmptyMessage(int what) {
		sendMessage(what, null);
	}
}
