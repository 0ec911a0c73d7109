package com.lanrerix.platform.request.newplatform.msg.data;

public class MessageModel {
	public String id;
	public String weid;
	public String title;
	public String thumb;
	public String linkurl;
	public String url;
}
