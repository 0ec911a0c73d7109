/*
 * Holds one activity-area item as plain public String fields with no behavior of its own. Callers
 * read and write the fields directly. Prices, counts and flags stay as text until a caller parses
 * them.
 */
package com.lanrerix.client.model;

public class ActivityAreaModel {
	public String id;
	public String is_new;
	public String title;
	public String pic_url;
	public String sales;
	public String price;
	public String description;
	public String marketprice;
	public String privateprice;
	public String thumb;
	public String volume;
	public String total;
	public String isdiscount;
	public String isnew;
	public String recount;
	public String coupon_price;
	public String viewcount;
	public String dikouMoney;//可抵扣的金额
	public String weid;
	public String url;
	public String credit;
	public String max_commission;
	public String max_phone_fee;
	public String linkurl;// 活动关联地址
	public String backcoindes;
	public String shop_type;
	public String comment_rank_avg;
	public String quan;//是否有优惠券
}
