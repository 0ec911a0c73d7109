/*
 * Holds one push notification record as strings. type and status keep numeric codes as text, so
 * comparisons must use string values such as "1".
 */
package com.lanrerix.client.model;

public class PushMessage {
	public String id;
	public String type;// 0公告,1最新活动,2订单变动,3私信
	public String context;// 标题
	public String content;// 内容
	public String extras;
	public String createtime;
	public String pushtime;
	public String scheduletime;
	public String weid;
	public String status;// 1为推送成功,为0时推送失败
	public String title;
}
