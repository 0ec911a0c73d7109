/*
 * A CommonResult subtype with code, msg, info, orderid and exchange_code; code is an int
 * defaulting to 0.
 */
package com.lanrerix.platform.request.goods.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SubmitFreeExchangeOrderItem extends CommonResult {
	public String msg;
	public int code;
	public String info;
	public String orderid;
	public String exchange_code;

}
