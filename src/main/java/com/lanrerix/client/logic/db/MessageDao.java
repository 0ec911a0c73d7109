/*
 * Reads and writes the message table whose name and columns come from IMessageDao, through one
 * singleton. `insertNew` stores server messages as unread and skips ones already saved.
 * `getMessage` lists them newest first. `updateRead` and `getUnreadCount` work on the STATE flag.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lanrerix.client.logic.db.i.IMessageDao;
import com.lanrerix.client.model.MessageModel;

import java.util.ArrayList;

/**
 * 消息表的读写。STATE 为 0 表示未读、1 表示已读；读出的 MessageModel.state 就是这个值
 */
public class MessageDao implements IMessageDao {

	private static MessageDao instance;

	private final DBHelper helper;

	private MessageDao(Context context) {
		helper = DBHelper.getInstance(context);
	}

	public static synchronized MessageDao getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDao(context);
		}
		return instance;
	}

	/**
	 * 最新的在前
	 */
	@Override
	public ArrayList<MessageModel> getMessage() {
		ArrayList<MessageModel> list = new ArrayList<MessageModel>();
		// ALL_COLUMNS order must match the index reads 0 to 8 below. Sorting "_id desc" puts the
		// most recently inserted message first.
		Cursor c = helper.getReadableDatabase().query(TABLE_NAME, ALL_COLUMNS, null, null,
				null, null, "_id desc");
		try {
			while (c.moveToNext()) {
				MessageModel model = new MessageModel();
				model.title = c.getString(0);
				model.content = c.getString(1);
				model.date = c.getString(2);
				model.state = c.getInt(3);
				model.type = c.getInt(4);
				model.instroduction = c.getString(5);
				model.icon = c.getString(6);
				model.img = c.getString(7);
				model.url = c.getString(8);
				list.add(model);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/**
	 * 把 TYTE 等于 id 的消息标为已读
	 */
	@Override
	public void updateRead(int id) {
		ContentValues cv = new ContentValues();
		cv.put(Column.STATE, 1);
		// Matching is on the TYTE column, so every message with that value is marked read,
		// possibly several rows.
		helper.getWritableDatabase().update(TABLE_NAME, cv, Column.TYTE + "=?",
				new String[] { String.valueOf(id) });
	}

	@Override
	public int getUnreadCount() {
		// The long count is cast to int.
		return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE_NAME,
				Column.STATE + "=?", new String[] { "0" });
	}

	/**
	 * 保存未读的新消息；标题、内容和日期都相同的消息已存在时跳过
	 */
	@Override
	public void insertNew(ArrayList<MessageModel> arrayList) {
		if (arrayList == null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// Inside the transaction, each duplicate check sees rows inserted earlier in the same
		// batch, so two identical messages in one list are saved once.
		db.beginTransaction();
		try {
			for (MessageModel model : arrayList) {
				// `ifnull` on the stored side and `nonNull` on the argument side make null and ""
				// compare equal. For example, a stored null title matches a new title of "".
				long count = DatabaseUtils.queryNumEntries(db, TABLE_NAME,
						"ifnull(" + Column.TITLE + ",'')=? and ifnull(" + Column.CONTENT
								+ ",'')=? and ifnull(" + Column.DATE + ",'')=?",
						new String[] { nonNull(model.title), nonNull(model.content),
								nonNull(model.date) });
				if (count > 0) {
					continue;
				}
				ContentValues cv = new ContentValues();
				cv.put(Column.TITLE, model.title);
				cv.put(Column.CONTENT, model.content);
				cv.put(Column.DATE, model.date);
				// New rows always start unread, whatever `model.state` holds.
				cv.put(Column.STATE, 0);
				cv.put(Column.TYTE, model.type);
				cv.put(Column.INSTRODUCTION, model.instroduction);
				cv.put(Column.ICON, model.icon);
				cv.put(Column.IMG, model.img);
				cv.put(Column.URL, model.url);
				db.insert(TABLE_NAME, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}
}
