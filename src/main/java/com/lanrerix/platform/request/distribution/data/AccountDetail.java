package com.lanrerix.platform.request.distribution.data;

/**
 * 提现账户
 */
public class AccountDetail {
	public String account_type;//1银行卡 2支付宝
	public String account_name;//银行名称
	public String account_no;//账号
	public String realname;//户名
	public String content;
}
