/*
 * Result of the order list query, holding code, msg and the MyOrder entries in a list that starts
 * empty.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 我的订单列表返回
 */
public class MyOrderListResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MyOrder> myOrderlist = new ArrayList<MyOrder>();
}
