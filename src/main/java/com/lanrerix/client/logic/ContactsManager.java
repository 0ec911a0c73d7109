/*
 * Wraps ContentResolver calls on the system contacts provider for one named contact.
 * `searchContact` finds a phone row by display name and records its raw contact id and number.
 * `addContact` creates a raw contact and attaches a name row and phone rows. `updateContact` and
 * `deleteContact` expect a Contact whose id was set by search or add, so one of those must run
 * first.
 */
package com.lanrerix.client.logic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.lanrerix.client.model.Contact;

import java.util.ArrayList;

/**
 * 系统通讯录的增删改查（线路号码联系人用），按显示名称找联系人
 */
public class ContactsManager {

	private ContentResolver contentResolver;

	public ContactsManager(ContentResolver contentResolver) {
		this.contentResolver = contentResolver;
	}

	/**
	 * 按显示名称找第一个带号码的联系人。总是返回对象，没找到时它的 number 为 null
	 */
	public Contact searchContact(String name) {
		// The returned contact always carries the requested name, even when nothing matches.
		Contact contact = new Contact();
		contact.setName(name);
		if (name == null) {
			return contact;
		}
		// Only phone data rows are queried, so a contact without any number is never found. With
		// several matches, the first row is taken and no sort order is given.
		Cursor cursor = contentResolver.query(Phone.CONTENT_URI,
				new String[] { Phone.RAW_CONTACT_ID, Phone.NUMBER },
				Phone.DISPLAY_NAME + "=?", new String[] { name }, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					// This is the raw contact id, not the aggregate contact id. The update and
					// delete methods depend on that.
					contact.setId(cursor.getLong(0));
					contact.setNumber(cursor.getString(1));
				}
			} finally {
				cursor.close();
			}
		}
		return contact;
	}

	/**
	 * 新建联系人：姓名和一个手机号码
	 */
	public void addContact(Contact contact) {
		ArrayList<String> numbers = new ArrayList<String>();
		// A null number produces a contact with a name row only.
		if (contact.getNumber() != null) {
			numbers.add(contact.getNumber());
		}
		addContact1(contact, numbers);
	}

	/**
	 * 新建联系人：姓名和多个号码
	 */
	public void addContact1(Contact contact, ArrayList<String> numbers) {
		// An empty ContentValues creates a bare raw contact, and the id in its uri links every
		// data row below to it. If the insert fails, the method returns without setting the
		// contact's id.
		Uri rawUri = contentResolver.insert(RawContacts.CONTENT_URI, new ContentValues());
		if (rawUri == null) {
			return;
		}
		long rawContactId = ContentUris.parseId(rawUri);
		contact.setId(rawContactId);

		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		values.put(StructuredName.DISPLAY_NAME, contact.getName());
		contentResolver.insert(Data.CONTENT_URI, values);

		if (numbers != null) {
			for (String number : numbers) {
				// Each number is stored as a mobile phone row. A null or empty list leaves only
				// the name.
				insertPhone(rawContactId, number);
			}
		}
	}

	/**
	 * 把找到的联系人（oldContact）的姓名和号码改成 newContact 的
	 */
	public void updateContact(Contact oldContact, Contact newContact) {
		String rawId = String.valueOf(oldContact.getId());

		ContentValues name = new ContentValues();
		name.put(StructuredName.DISPLAY_NAME, newContact.getName());
		// The mimetype filter limits this update to the name row, leaving phone rows untouched.
		contentResolver.update(Data.CONTENT_URI, name,
				Data.RAW_CONTACT_ID + "=? and " + Data.MIMETYPE + "=?",
				new String[] { rawId, StructuredName.CONTENT_ITEM_TYPE });

		ContentValues phone = new ContentValues();
		phone.put(Phone.NUMBER, newContact.getNumber());
		// Only a phone row whose number equals the old number is changed. For example, old "123"
		// and new "456" rewrite that row to "456". A null old number becomes "", which matches no
		// stored number, so `rows` is 0.
		int rows = contentResolver.update(Data.CONTENT_URI, phone,
				Data.RAW_CONTACT_ID + "=? and " + Data.MIMETYPE + "=? and " + Phone.NUMBER + "=?",
				new String[] { rawId, Phone.CONTENT_ITEM_TYPE,
						oldContact.getNumber() == null ? "" : oldContact.getNumber() });
		// When no row matched, the new number is added as a new mobile row instead. A null new
		// number adds nothing.
		if (rows == 0 && newContact.getNumber() != null) {
			insertPhone(oldContact.getId(), newContact.getNumber());
		}
	}

	/**
	 * 删除找到的联系人（它所在的整个联系人）
	 */
	public void deleteContact(Contact contact) {
		long contactId = -1;
		// The raw contact's aggregate CONTACT_ID is looked up first, because deleting by it
		// removes every raw contact joined into the same contact.
		Cursor cursor = contentResolver.query(RawContacts.CONTENT_URI,
				new String[] { RawContacts.CONTACT_ID }, RawContacts._ID + "=?",
				new String[] { String.valueOf(contact.getId()) }, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					contactId = cursor.getLong(0);
				}
			} finally {
				cursor.close();
			}
		}
		if (contactId > 0) {
			contentResolver.delete(RawContacts.CONTENT_URI, RawContacts.CONTACT_ID + "=?",
					new String[] { String.valueOf(contactId) });
		} else {
			// This runs if no aggregate id was found: only the raw contact itself is deleted.
			contentResolver.delete(RawContacts.CONTENT_URI, RawContacts._ID + "=?",
					new String[] { String.valueOf(contact.getId()) });
		}
	}

	private void insertPhone(long rawContactId, String number) {
		ContentValues values = new ContentValues();
		values.put(Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		values.put(Phone.NUMBER, number);
		values.put(Phone.TYPE, Phone.TYPE_MOBILE);
		contentResolver.insert(ContactsContract.Data.CONTENT_URI, values);
	}
}
