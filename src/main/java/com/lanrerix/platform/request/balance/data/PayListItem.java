/*
 * One payment method with its list of PayItem amounts, starting empty.
 */
package com.lanrerix.platform.request.balance.data;

import java.util.ArrayList;

/**
 * 一种充值方式及其面值列表
 */
public class PayListItem {
	public String title;//充值方式
	public int type;
	public ArrayList<PayItem> payItemList = new ArrayList<PayItem>();
}
