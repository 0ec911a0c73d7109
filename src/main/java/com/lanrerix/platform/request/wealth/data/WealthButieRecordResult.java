/*
 * Holds a status code, a message, page and total strings, and one list of charge records.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class WealthButieRecordResult extends CommonResult{
	public int code;
	public String msg;
	public String csp; // 普通成员消费刷币明细的页数
	public String cpp; // 普通供应商刷币明细的页数
	public String mnp; // 普通业务员刷币明细的页数
	public String csokmoney; //供应商这边的刷币总量
	public String cptjmoney; //供应商推荐到平台到币金额
	public String cstjmoney; //供应商推荐的收款员拿到的币金额
	
	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<WealthButieRecordInfo> recordList = new ArrayList<WealthButieRecordInfo>();
}
