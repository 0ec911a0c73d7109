package com.lanrerix.platform.request.distribution.data;

/**
 * 一条提现记录
 */
public class Recordinfo {
	public String ordertime;//提现时间
	public String coin;
	public String money;//金额
	public String status;//状态
}
