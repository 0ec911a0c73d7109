/*
 * Groups one merchant's part of an order: deduction and money amounts, dispatch price, a selection
 * flag and the list of OrderGoodsModel lines.
 */
package com.lanrerix.platform.request.goods.data;

import java.util.ArrayList;

public class OrderWechatsModel {
	public String is_valid;
	public String dikou_money;
	public String proportion_money;
	public String dikou_money_msg;
	public String money;
	public String total;
	public String unit;
	public String title;
	public String weid;
	public String dispatchprice;
	public String max_phone_fee;
	public int ischeck = 0; // 商家是否选中 0 不选中
	public ArrayList<OrderGoodsModel> ordergoodslist;
}
