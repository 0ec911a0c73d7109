/*
 * Public-field holder for one list item; it has no behavior.
 */
package com.lanrerix.client.model;

/**
 * 店铺首页的公众号（商家）列表项，字段都是字符串
 */
public class WechatsListModel {
	public String weid;
	public String name;
	public String thumb;
}
