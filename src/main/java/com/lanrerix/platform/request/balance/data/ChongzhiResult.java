/*
 * Holds the card recharge reply: status code, status message and recharge info text.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 充值返回json
 * 
 * */
public class ChongzhiResult extends CommonResult {
	public int code;//接口状态
	public String msg;//接口状态说明
	public String info;//充值信息说明
}
