/*
 * Holds one order record with proof, order numbers, review state, money, times and a list of
 * rules.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class WealthOrderInfo extends CommonResult{
	public int code;
	public String msg;
	public String id;
	public String proof_no;//凭证
	public String tbk_ordersn;
	public String ordersn;
	public String check;//审核状态
	public String statusDes;//审核描述
	public String money;//金额
	public String is_check;
	public String in_time;
	public String create_time;
	public String cpname;
	public String remark;
	public String csuserphone;
	public String goods_id;
	public String checkOrderUrl;
	/**
	 * Unlike the other lists in this package it is not initialized, so it is null until assigned.
	 */
	public ArrayList<RecordRuleInfo> rulelist;
}
