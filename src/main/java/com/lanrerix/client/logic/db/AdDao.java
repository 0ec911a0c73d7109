/*
 * Caches server ad lists in the "ad" table of the shared DBHelper database, through one singleton
 * instance. `insert` replaces stored rows per type found in the new list. `getAdList` returns one
 * type's rows in the order they were inserted. `delete` clears either the app-list type or every
 * other type.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrerix.client.model.AdModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 广告缓存。type 是广告位（1 启动页，2 通讯录横幅 …），应用列表（applist）里的条目 type 为 100
 */
public class AdDao {

	static final String TABLE_NAME = "ad";

	/**
	 * `delete` uses this value to split app-list rows from ordinary ads.
	 */
	private static final int TYPE_APP = 100;

	/**
	 * The order here must match the index reads in `getAdList`. For example, index 11 must stay
	 * "type".
	 */
	private static final String[] COLUMNS = { "id", "title", "detail", "detailurl", "icon",
			"imgurl", "url", "link", "thumb", "advname", "opentype", "type", "stype", "atype",
			"score", "unit" };

	/**
	 * The autoincrement _id records insertion order, which `getAdList` sorts by.
	 */
	static final String CREATE_TABLE = "create table " + TABLE_NAME
			+ "(_id INTEGER primary key autoincrement,"
			+ "id text,title text,detail text,detailurl text,icon text,imgurl text,url text,"
			+ "link text,thumb text,advname text,opentype integer,type integer,stype integer,"
			+ "atype integer,score real,unit real)";

	private static AdDao instance;

	private final DBHelper helper;

	private AdDao(Context context) {
		helper = DBHelper.getInstance(context);
	}

	public static synchronized AdDao getInstance(Context context) {
		if (instance == null) {
			instance = new AdDao(context);
		}
		return instance;
	}

	/**
	 * 保存新的广告；新列表中出现的广告位先清掉旧的广告
	 */
	public void insert(ArrayList<AdModel> list) {
		if (list == null) {
			return;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deletes and inserts share one transaction. If an insert throws,
		// `setTransactionSuccessful` is skipped and `endTransaction` rolls back, so the old ads
		// remain.
		db.beginTransaction();
		try {
			// Each type is cleared once and only if it appears in the new list. For example, types
			// 1, 1, 2 delete old type 1 and type 2 rows but keep type 100 rows. An empty list
			// deletes nothing.
			HashSet<Integer> types = new HashSet<Integer>();
			for (AdModel model : list) {
				if (types.add(model.type)) {
					db.delete(TABLE_NAME, "type=?", new String[] { String.valueOf(model.type) });
				}
			}
			for (AdModel model : list) {
				ContentValues cv = new ContentValues();
				cv.put("id", model.id);
				cv.put("title", model.title);
				cv.put("detail", model.detail);
				cv.put("detailurl", model.detailurl);
				cv.put("icon", model.icon);
				cv.put("imgurl", model.imgurl);
				cv.put("url", model.url);
				cv.put("link", model.link);
				cv.put("thumb", model.thumb);
				cv.put("advname", model.advname);
				cv.put("opentype", model.opentype);
				cv.put("type", model.type);
				cv.put("stype", model.stype);
				cv.put("atype", model.atype);
				cv.put("score", model.score);
				cv.put("unit", model.unit);
				db.insert(TABLE_NAME, null, cv);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 清空缓存：app 为 true 时删应用列表，为 false 时删广告
	 */
	public void delete(boolean app) {
		// With true, the filter is `type=100`. With false, it is `type<>100`, which removes every
		// ad slot but keeps the app list.
		helper.getWritableDatabase().delete(TABLE_NAME, app ? "type=?" : "type<>?",
				new String[] { String.valueOf(TYPE_APP) });
	}

	/**
	 * 某个广告位的广告，按保存顺序；没有时返回空列表
	 */
	public ArrayList<AdModel> getAdList(int type) {
		ArrayList<AdModel> list = new ArrayList<AdModel>();
		// Ordering by _id returns ads in the same order the server list was saved.
		Cursor c = helper.getReadableDatabase().query(TABLE_NAME, COLUMNS, "type=?",
				new String[] { String.valueOf(type) }, null, null, "_id");
		try {
			while (c.moveToNext()) {
				AdModel model = new AdModel();
				model.id = c.getString(0);
				model.title = c.getString(1);
				model.detail = c.getString(2);
				model.detailurl = c.getString(3);
				model.icon = c.getString(4);
				model.imgurl = c.getString(5);
				model.url = c.getString(6);
				model.link = c.getString(7);
				model.thumb = c.getString(8);
				model.advname = c.getString(9);
				model.opentype = c.getInt(10);
				model.type = c.getInt(11);
				model.stype = c.getInt(12);
				model.atype = c.getInt(13);
				model.score = c.getDouble(14);
				model.unit = c.getDouble(15);
				list.add(model);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
