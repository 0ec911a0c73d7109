/*
 * Holds one message read from the XML list reply, with one field for each recognised element.
 */
package com.lanrerix.platform.request.message.data;

public class MessageItem {
	
	public String version;
	public String title;
	public String instroduction;
	public String content;
	public String icon;
	public String img;
	public String url;
	public String date;
	public int type;

}
