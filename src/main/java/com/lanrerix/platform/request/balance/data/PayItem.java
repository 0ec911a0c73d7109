package com.lanrerix.platform.request.balance.data;

/**
 * 充值列表中的一项
 */
public class PayItem {
	public String title;//名称
	public int itemType;//类型
	public String money;//支付金额
	public String destmoney;//到账金额
	public String url;//支付地址
}
