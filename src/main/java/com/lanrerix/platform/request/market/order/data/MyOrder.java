/*
 * Holds one order from the user's order list as public string fields: identifiers, amounts, status
 * and its description, payment, delivery and express details, exchange data and timestamps. The
 * order's goods lines are kept in childrenlist, which starts empty rather than null.
 */
package com.lanrerix.platform.request.market.order.data;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class MyOrder {
	public String id;
	public String weid;
	public String from_user;
	public String ordersn;//订单号
	public String totalFee;
	public String price;
	public String status;//订单状态
	public String sendtype;
	public String paytype;
	public String transid;
	public String goodstype;
	public String remark;
	public String addressid;
	public String expresscom;
	public String expresssn;
	public String express;
	public String goodsprice;
	public String dispatchprice;
	public String dispatch;
	public String createtime;
	public String shop_type;
	public String wechatsName;//商家名称
	public String statusDesc;//状态说明
	public String belong_to_weid;
	public String exchange_code;
	public String is_exchange;
	public String sent_number;
	public String delay;
	public String username;
	public String mobile;
	public String top_id;
	public String confirmtime;
	public ArrayList<MyOrderChildren> childrenlist = new ArrayList<MyOrderChildren>();
}
