/*
 * Result of confirming receipt of goods, holding only a numeric code and msg.
 */
package com.lanrerix.platform.request.market.order.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 确认收货返回
 */
public class ReceivedGoodsItem extends CommonResult {
	public int code;
	public String msg;
}
