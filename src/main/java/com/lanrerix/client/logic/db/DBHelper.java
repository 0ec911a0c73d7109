/*
 * Owns the single client.db SQLiteOpenHelper that every DAO obtains through `getInstance`.
 * `onCreate` builds the message, info and ad tables from each DAO's CREATE_TABLE string.
 * `onUpgrade` drops all three and rebuilds them, so cached data is discarded rather than migrated.
 */
package com.lanrerix.client.logic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.client.logic.db.i.IMessageDao;

/**
 * 客户端本地数据库：消息（msg）、说明文字（info）和广告（ad）三张表
 */
class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "client.db";
	/**
	 * Raising this value runs `onUpgrade`, which wipes all cached messages, info texts and ads.
	 */
	private static final int DB_VERSION = 1;

	private static DBHelper instance;

	static synchronized DBHelper getInstance(Context context) {
		if (instance == null) {
			// The application context is used so the singleton does not keep a passed-in Activity
			// alive.
			instance = new DBHelper(context.getApplicationContext());
		}
		return instance;
	}

	private DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(IMessageDao.CREATE_TABLE);
		db.execSQL(InfoDao.CREATE_TABLE);
		db.execSQL(AdDao.CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + IMessageDao.TABLE_NAME);
		db.execSQL("drop table if exists " + InfoDao.TABLE_NAME);
		db.execSQL("drop table if exists " + AdDao.TABLE_NAME);
		onCreate(db);
	}
}
