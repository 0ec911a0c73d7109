/*
 * Reloads the app's contact list whenever the system contacts change, by fetching the
 * IContactLogic instance from LogicFactory. CONTENT_URI is the address a caller registers this
 * observer on.
 */
package com.lanrerix.client.component.Observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.LogicFactory;

/**
 * 系统联系人变化时重新加载联系人
 */
public class ContactObserver extends ContentObserver {

	public static final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

	public ContactObserver(Handler handler) {
		super(handler);
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		IContactLogic contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		// If the factory returns no contact logic, the change is dropped without a reload.
		if (contactLogic != null) {
			contactLogic.loadContact();
		}
	}
}
