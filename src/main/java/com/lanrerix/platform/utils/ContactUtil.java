/*
 * Looks up a contact's display name by phone number through the PhoneLookup filter URI, falling
 * back to the number itself on any failure.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * @ClassName: ContactUtil
 * @Description: 系统联系人帮助
 */
public class ContactUtil {
	/**
	 * 按号码查系统联系人的显示名称
	 * @return 联系人名称；查不到（或无权限、号码为空）时返回号码本身
	 */
	public static String getContactName(Context context, String number) {
		// Blank input is returned unchanged, so null stays null and spaces stay spaces.
		if (number == null || number.trim().length() == 0) {
			return number;
		}
		String name = null;
		Cursor cursor = null;
		try {
			Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(number));
			cursor = context.getContentResolver().query(uri,
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// An empty display name counts as not found.
		return (name == null || name.length() == 0) ? number : name;
	}
}
