package com.lanrerix.platform.request.history.data;

/**
 * 一条充值记录
 */
public class RechargeItem {
	public String acctname;//账号
	public String source;
	public String dest;
	public String money;//金额
	public String paytype;//充值方式
	public String paytime;//充值时间
}
