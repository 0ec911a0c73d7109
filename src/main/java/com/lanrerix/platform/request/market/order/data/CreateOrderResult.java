/*
 * Result of placing an order, with status kept as a string plus the orderid. msg is inherited from
 * CommonResult.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 下单返回
 */
public class CreateOrderResult extends CommonResult {
	public String status;//状态，0成功
	public String orderid;//订单号
}
