/*
 * Holds the delivery address attached to an order, with contact, region parts, street address, and
 * the isdefault and deleted flags, all as strings.
 */
package com.lanrerix.platform.request.market.order.data;

/**
 * 订单收货地址
 */
public class OrderAddress {
	public String id;
	public String weid;
	public String openid;
	public String realname;//收货人
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	public String isdefault;
	public String deleted;
}
