/*
 * Extends a message item with an expand state and can copy a MessageItem's content, date, images,
 * introduction, title, type, url and version.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.message.data.MessageItem;

public class MessageModel extends MessageItem {
	public int state;// 是否展开 0 未展开 1 展开
	
	public MessageModel(){}
	/**
	 * state is not copied and starts at 0, which the field comment defines as collapsed.
	 */
	public MessageModel(MessageItem mi){
		this.content = mi.content;
		this.date = mi.date;
		this.icon = mi.icon;
		this.img = mi.img;
		this.instroduction = mi.instroduction;
		this.title = mi.title;
		this.type = mi.type;
		this.url = mi.url;
		this.version = mi.version;
	}
}
