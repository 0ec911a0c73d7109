/*
 * Opens system screens for texting, calling and contacts. Each method builds one Intent and hands
 * it to start, which adds the new-task flag when needed and swallows launch failures, so no method
 * reports whether a screen opened. editContact first queries the contacts provider and picks edit
 * or insert from the result.
 */
package com.lanrerix.platform.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * @ClassName: ActivityUtil
 * @Description: 启动系统短信、电话、联系人页面
 */
public class ActivityUtil {
	/**
	 * 打开短信编辑页面
	 * @param number 收件人，可为空串（由用户在短信应用中选择）
	 * @param body 短信内容
	 */
	public static void sendSms(Context context, String number, String body) {
		// A null number becomes an empty recipient, plain smsto:, letting the user pick one in the
		// messaging app.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + (number == null ? "" : number)));
		intent.putExtra("sms_body", body);
		start(context, intent);
	}

	/**
	 * 直接拨打电话（需要 CALL_PHONE 权限）
	 */
	public static void sendCall(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
		start(context, intent);
	}

	/**
	 * 打开系统新建联系人页面，number 非空时预填号码
	 */
	public static void addContact(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
		if (number != null && number.length() > 0) {
			intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
		}
		start(context, intent);
	}

	/**
	 * 按显示名称打开系统联系人编辑页面；找不到该联系人时打开新建页面并预填名称
	 */
	public static void editContact(Context context, String name) {
		Uri contactUri = null;
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
					new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY },
					ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { name }, null);
			// When several contacts share the display name, only the first match is used; its id
			// and lookup key form the lookup URI.
			if (cursor != null && cursor.moveToFirst()) {
				contactUri = ContactsContract.Contacts.getLookupUri(cursor.getLong(0),
						cursor.getString(1));
			}
		} catch (Exception e) {
			// A failed query leaves contactUri null, so the user lands on the insert screen
			// instead.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		Intent intent;
		if (contactUri != null) {
			intent = new Intent(Intent.ACTION_EDIT, contactUri);
		} else {
			intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
			intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
		}
		start(context, intent);
	}

	private static void start(Context context, Intent intent) {
		// Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
		// so services and the application context get the flag.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// A missing permission, such as CALL_PHONE for sendCall, is only logged.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}
}
