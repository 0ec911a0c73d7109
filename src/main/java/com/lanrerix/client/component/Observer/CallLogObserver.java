/*
 * Reloads the app's call log whenever the system call log changes, by fetching the IContactLogic
 * instance from LogicFactory. CONTENT_URI is the address a caller registers this observer on.
 */
package com.lanrerix.client.component.Observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.LogicFactory;

/**
 * 系统通话记录变化时重新加载通话记录
 */
public class CallLogObserver extends ContentObserver {

	public static final Uri CONTENT_URI = CallLog.Calls.CONTENT_URI;

	public CallLogObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		IContactLogic contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		// If the factory returns no contact logic, the change is ignored and nothing reloads.
		if (contactLogic != null) {
			contactLogic.loadCallLog();
		}
	}
}
