/*
 * Holds one goods line inside an order, with price, quantity, chosen option, title, thumbnail,
 * comment state and return state, all stored as strings.
 */
package com.lanrerix.platform.request.market.order.data;

/**
 * 订单中的一件商品
 */
public class MyOrderChildren {
	public String id;
	public String weid;
	public String orderid;
	public String goodsid;
	public String price;
	public String total;//数量
	public String optionid;
	public String createtime;
	public String optionname;//规格
	public String title;
	public String thumb;
	public String shop_type;
	public String iscomment;//是否已评论
	public String comment;
	public String backStatusStr;//退货状态
	public String is_order_back;
}
