/*
 * Holds a settlement reply: code and msg, the buyer's contact and address fields, money and order
 * totals, and three nested lists, all scalars but code kept as text.
 */
package com.lanrerix.platform.request.goods.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class OrderSettlementItem extends CommonResult {
	public int code;
	public String msg;
	public String openid;
	public String realname;
	public String mobile;
	public String commission_note;
	public String is_use_commission;
	public String isdefault;
	public String deleted;
	public String id;
	public String weid;
	public String province;
	public String city;
	public String area;
	public String address;
	public String total;
	public String money;
	public String order_ProductTotal;
	public String order_totalNumber;
	public String order_dispatchpriceTotal;
	public String order_totalmoney;
	/**
	 * sendtypelist, orderaddresslist and changelist hold SendTypeModel, OrderWechatsModel and
	 * ChangeGoodsModel entries, and each stays null until assigned.
	 */
	public ArrayList<SendTypeModel> sendtypelist;
	public ArrayList<OrderWechatsModel> orderaddresslist;
	public ArrayList<ChangeGoodsModel> changelist;
}
