package com.lanrerix.client.model;

/**
 * 联系人的一个号码。type 是 ContactsContract.CommonDataKinds.Phone.TYPE 的值（3 表示客服号码一类的工作号码）
 */
public class NumberModel {
	public String number;
	public int type;
}
