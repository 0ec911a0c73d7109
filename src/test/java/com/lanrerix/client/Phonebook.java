/*
 * Serves contacts and call-log data from four static in-memory collections, so the provider
 * instance Robolectric creates and the static helpers the tests call share the same rows.
 * install() must run first in each test because it clears everything left by the previous test and
 * registers the provider for both authorities. query() routes on the authority first and then on
 * the first path segment, filters rows with select(), and builds the result with cursor().
 * update() changes only contacts addressed as contacts/<id>, and delete() removes only call-log
 * rows.
 */
package com.lanrerix.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

/**
 * Robolectric has no contacts or call-log provider: this one stands in for both, holding the
 * contacts and calls a test puts in, and answers the queries, updates and deletes the app makes
 * (contact list, phones of a contact, starred contacts, number lookup, call log).
 */
public class Phonebook extends ContentProvider {

	/**
	 * Each row is a map keyed by contract column names. Ids are stored as Long, so String.valueOf
	 * in select() turns 7L into "7" to match a selection argument.
	 */
	private static final List<Map<String, Object>> contacts = new ArrayList<Map<String, Object>>();
	private static final List<Map<String, Object>> phones = new ArrayList<Map<String, Object>>();
	private static final List<Map<String, Object>> calls = new ArrayList<Map<String, Object>>();
	private static final Map<String, byte[]> photos = new HashMap<String, byte[]>();

	/** Empties the book and registers it for the contacts and call-log authorities. */
	public static void install() {
		contacts.clear();
		phones.clear();
		calls.clear();
		photos.clear();
		Robolectric.setupContentProvider(Phonebook.class, ContactsContract.AUTHORITY);
		Robolectric.setupContentProvider(Phonebook.class, CallLog.AUTHORITY);
	}

	/** Adds a contact with its mobile numbers. */
	public static void contact(long id, String name, String... numbers) {
		Map<String, Object> c = new HashMap<String, Object>();
		c.put(ContactsContract.Contacts._ID, id);
		c.put(ContactsContract.Contacts.DISPLAY_NAME, name);
		// This is 1 when at least one number is given, so contact(3, "X") with no numbers has no
		// phone rows and reports 0.
		c.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, numbers.length > 0 ? 1 : 0);
		c.put(ContactsContract.Contacts.STARRED, 0);
		contacts.add(c);
		for (String n : numbers) {
			Map<String, Object> p = new HashMap<String, Object>();
			p.put(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
			p.put(ContactsContract.CommonDataKinds.Phone.NUMBER, n);
			p.put(ContactsContract.CommonDataKinds.Phone.TYPE,
					ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
			phones.add(p);
		}
	}

	/** Gives a contact a photo (image file bytes). */
	public static void photo(long id, byte[] image) {
		// The key is the id as text because query() compares it with a URI path segment, which is
		// a String.
		photos.put(String.valueOf(id), image);
	}

	/** Adds a call-log entry; entries are listed in the order added (put the newest first). */
	public static void call(String number, String name, int type, long duration, long date) {
		Map<String, Object> c = new HashMap<String, Object>();
		// Ids count up from 1 in the order entries are added, so the first call gets 1L.
		c.put(CallLog.Calls._ID, (long) calls.size() + 1);
		c.put(CallLog.Calls.NUMBER, number);
		c.put(CallLog.Calls.CACHED_NAME, name);
		c.put(CallLog.Calls.TYPE, type);
		c.put(CallLog.Calls.DURATION, duration);
		c.put(CallLog.Calls.DATE, date);
		calls.add(c);
	}

	public static int callCount() {
		return calls.size();
	}

	public static boolean starred(long id) {
		for (Map<String, Object> c : contacts) {
			// The long argument is boxed to Long, which matches the Long stored by contact(); an
			// Integer id would not compare equal.
			if (c.get(ContactsContract.Contacts._ID).equals(id)) {
				// This is true only for an Integer 1, which is what update() stores when the app
				// puts the int 1 into ContentValues; the initial value is Integer 0.
				return Integer.valueOf(1).equals(c.get(ContactsContract.Contacts.STARRED));
			}
		}
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		List<String> path = uri.getPathSegments();
		// Call-log queries ignore the path and go straight to the selection filter.
		if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
			return cursor(projection, select(calls, selection, args));
		}
		// An empty path gives "", which matches no branch, so such a query returns null.
		String table = path.isEmpty() ? "" : path.get(0);
		if ("contacts".equals(table) && path.size() == 1) {
			return cursor(projection, select(contacts, selection, args));
		}
		if ("data".equals(table)) {
			return cursor(projection, select(phones, selection, args));
		}
		if ("phone_lookup".equals(table) && path.size() == 2) {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> p : phones) {
				// Numbers are compared by digits only; "138-0013-8000" matches a stored
				// "13800138000". A contact with two matching numbers is added twice.
				if (digits(path.get(1)).equals(digits((String) p.get(ContactsContract.CommonDataKinds.Phone.NUMBER)))) {
					found.addAll(select(contacts, ContactsContract.Contacts._ID + "=?",
							new String[] { String.valueOf(p.get(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)) }));
				}
			}
			return cursor(projection, found);
		}
		// Any three-segment contacts URI with a known id returns the photo bytes in a
		// single-column, single-row cursor.
		if ("contacts".equals(table) && path.size() == 3 && photos.containsKey(path.get(1))) {
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.CommonDataKinds.Photo.PHOTO });
			c.addRow(new Object[] { photos.get(path.get(1)) });
			return c;
		}
		// a contact without photo, and anything else: nothing
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		List<String> path = uri.getPathSegments();
		// Only contacts/<id> is handled: the id from the path goes through select() and each
		// listed value overwrites or adds that column. The return value is the number of contacts
		// changed.
		if (path.size() == 2 && "contacts".equals(path.get(0))) {
			int n = 0;
			for (Map<String, Object> c : select(contacts, ContactsContract.Contacts._ID + "=?",
					new String[] { path.get(1) })) {
				for (String key : values.keySet()) {
					c.put(key, values.get(key));
				}
				n++;
			}
			return n;
		}
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		if (!CallLog.AUTHORITY.equals(uri.getAuthority())) {
			return 0;
		}
		// Rows go through the same single-equality filter as query(), and the count removed is
		// returned; a null selection clears the whole call log.
		List<Map<String, Object>> gone = select(calls, selection, args);
		calls.removeAll(gone);
		return gone.size();
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/** Rows matching a selection of the one form the app uses: "column = ?" or "column = value". */
	private static List<Map<String, Object>> select(List<Map<String, Object>> rows, String selection, String[] args) {
		// The filter works on a copy, so removing non-matching rows never touches the stored
		// lists.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>(rows);
		if (selection == null) {
			return result;
		}
		// "starred = 1" splits into the column "starred" and the value "1"; with "_id=?" the value
		// comes from args[0]. A missing column compares as "null".
		String[] parts = selection.split("=");
		String column = parts[0].trim();
		String value = parts[1].trim();
		if ("?".equals(value)) {
			value = args[0];
		}
		for (Iterator<Map<String, Object>> it = result.iterator(); it.hasNext();) {
			if (!value.equals(String.valueOf(it.next().get(column)))) {
				it.remove();
			}
		}
		return result;
	}

	private static Cursor cursor(String[] projection, List<Map<String, Object>> rows) {
		String[] columns = projection;
		if (columns == null) {
			// With no projection, the columns come from the first row's keys. An empty result
			// still gets an "_id" column so the cursor is valid.
			columns = rows.isEmpty() ? new String[] { "_id" } : rows.get(0).keySet().toArray(new String[0]);
		}
		MatrixCursor c = new MatrixCursor(columns);
		for (Map<String, Object> row : rows) {
			Object[] values = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// A projected column the row lacks becomes null in the cursor.
				values[i] = row.get(columns[i]);
			}
			c.addRow(values);
		}
		return c;
	}

	private static String digits(String number) {
		// Null becomes "", so a phone row with no number never matches a lookup that has digits.
		return number == null ? "" : number.replaceAll("[^0-9]", "");
	}
}
