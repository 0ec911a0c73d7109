/*
 * Public-field holder for one home special entry; it has no behavior.
 */
package com.lanrerix.client.model;

/**
 * 首页专题（新品、优惠、折扣）。advname 为 "freemall" 时打开免费兑换，否则作为专题的字段名
 */
public class HomeSpecialModel {
	public String weid;
	public String advname;
	public String thumb;
	public String type;
	public String url;
	public String title;
}
