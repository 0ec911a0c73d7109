/*
 * Keeps at most one text per type in the "info" table through one singleton. `insert` overwrites
 * by type, and `getInfo` reads the stored text back.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrerix.client.model.InfoModel;

/**
 * 说明文字缓存：每个 type（2 资费、4 帮助、5 关于）保存最新的一份
 */
public class InfoDao {

	static final String TABLE_NAME = "info";
	private static final String COLUMN_TYPE = "type";
	private static final String COLUMN_CONTENT = "content";

	/**
	 * Making type the primary key is what guarantees one row per type and lets the replace in
	 * `insert` overwrite.
	 */
	static final String CREATE_TABLE = "create table " + TABLE_NAME + "("
			+ COLUMN_TYPE + " integer primary key,"
			+ COLUMN_CONTENT + " text)";

	private static InfoDao instance;

	private final DBHelper helper;

	private InfoDao(Context context) {
		helper = DBHelper.getInstance(context);
	}

	public static synchronized InfoDao getInstance(Context context) {
		if (instance == null) {
			instance = new InfoDao(context);
		}
		return instance;
	}

	/**
	 * 同一 type 的旧内容被替换
	 */
	public void insert(InfoModel model) {
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_TYPE, model.type);
		cv.put(COLUMN_CONTENT, model.content);
		// CONFLICT_REPLACE deletes the existing row with the same type first. For example, saving
		// type 4 twice leaves only the second content.
		helper.getWritableDatabase().insertWithOnConflict(TABLE_NAME, null, cv,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 没有缓存时返回 null
	 */
	public InfoModel getInfo(int type) {
		InfoModel model = null;
		Cursor cursor = helper.getReadableDatabase().query(TABLE_NAME,
				new String[] { COLUMN_CONTENT }, COLUMN_TYPE + "=?",
				new String[] { String.valueOf(type) }, null, null, null);
		try {
			// The primary key allows at most one row. With no row, `model` stays null.
			if (cursor.moveToFirst()) {
				model = new InfoModel();
				model.type = type;
				model.content = cursor.getString(0);
			}
		} finally {
			cursor.close();
		}
		return model;
	}
}
