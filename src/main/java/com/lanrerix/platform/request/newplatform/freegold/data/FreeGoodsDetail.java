/*
 * One goods entry from the free-exchange list, with every value, prices and counts included, kept
 * as the string the reply gave.
 */
package com.lanrerix.platform.request.newplatform.freegold.data;

/**
 * 免费商品-资源类
 */
public class FreeGoodsDetail {

	public String id;
	
	public String weid;
	
	public String credit;
	
	public String title;
	
	public String thumb;
	
	public String description;
	
	public String marketprice;
	
	public String productprice;
	
	public String viewcount;
	
	public String recount;
	
	public String shop_type;
	
	public String isdiscount;
	
	public String sales;
	
	public String url;
	
	public String max_phone_fee;
	
	
}
