/*
 * Declares the data-access contract for a SQLite message table named msg. The Column names feed
 * both CREATE_TABLE and ALL_COLUMNS, and the four methods read all messages, mark one read by an
 * int id, count unread ones and insert a batch.
 */
package com.lanrerix.client.logic.db.i;

import android.provider.BaseColumns;

import com.lanrerix.client.model.MessageModel;

import java.util.ArrayList;

public interface IMessageDao {
    interface Column extends BaseColumns {
        String TITLE = "title";

        String CONTENT = "content";
        

		String DATE = "date";
		
		String STATE = "state";

		String TYTE = "tyte";

		String INSTRODUCTION = "instroduction";

		String ICON = "icon";


		String IMG = "img";


		String URL = "url";
        
    }
    
    public static final String TABLE_NAME = "msg";
    
    /**
     * Concatenation gives "create table msg(_id INTEGER primary key autoincrement,title
     * text,...,url text)". The state and tyte columns are integer and all others are text.
     */
    public static final String CREATE_TABLE = "create table "
			+ TABLE_NAME
			+ "(_id INTEGER primary key autoincrement,"
			+ Column.TITLE + " text,"
			+Column.CONTENT +" text,"
			+ Column. DATE + " text,"
			+ Column.STATE + " integer,"
			+ Column.TYTE + " integer,"
			+ Column.INSTRODUCTION + " text,"
			+ Column.ICON + " text,"
			+ Column.IMG + " text,"
			+ Column.URL + " text"
			+")";
    
    /**
     * Lists the same nine columns in table order but leaves out _id, so a query using this
     * projection returns no row id.
     */
    public static final String[] ALL_COLUMNS = new String[] { 
    	Column.TITLE,
    	Column.CONTENT,
        Column.DATE ,
        Column.STATE ,
        Column.TYTE,
        Column.INSTRODUCTION,
        Column.ICON,
        Column.IMG,
        Column.URL
    };
	/**
	 * 消息集合
	 * @return
	 */
    public ArrayList<MessageModel> getMessage();
    
    /**
     * 更新已读
     * @param id
     */
    public void updateRead(int id);

    /**
     * 获取未读消息数
     */
   public int getUnreadCount();

	public void insertNew(ArrayList<MessageModel> arrayList);

}
