/*
 * Describes one line of an order as text: goods id and type, option, quantity, prices, unit,
 * display fields and maxbuy; OrderWechatsModel groups these in ordergoodslist.
 */
package com.lanrerix.platform.request.goods.data;

public class OrderGoodsModel {
	public String id;
	public String from_user;
	public String goodsid;
	public String goodstype;
	public String optionid;
	public String optionname;
	public String total;
	public String totalprice;
	public String shop_type;
	public String marketprice;
	public String unit;
	public String thumb;
	public String title;
	public String weid;
	public String maxbuy;
}
