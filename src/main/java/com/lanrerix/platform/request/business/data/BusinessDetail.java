/*
 * Merchant record; every field, including lng, lat and distance, is stored as text, so callers
 * must parse any numbers themselves.
 */
package com.lanrerix.platform.request.business.data;

/**
 * 商盟商家信息
 */
public class BusinessDetail {
	public String belong_to_weid;
	public String uid;
	public String name;
	public String thumb;
	public String displayorder;
	public String status;
	public String city;
	public String address;
	public String star;
	public String consumer_price;
	public String distance;
	public String area;
	public String businessarea;
	public String areaName;
	public String phone;
	public String provinceName;
	public String cityName;
	public String lng;
	public String lat;
	public String businessareaName;
}
