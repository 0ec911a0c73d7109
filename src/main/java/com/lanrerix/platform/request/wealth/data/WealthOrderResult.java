/*
 * Holds a status code, a message, page and total strings, and three lists of order records.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class WealthOrderResult extends CommonResult{
	public int code;
	public String msg;
	public String csp; // 普通成员刷币记录的页数
	public String cpp; // 普通供应商刷币审核记录页数
	public String mnp; // 普通业务员刷币审核记录页数
	public String csokmoney; //供应商下面刷币总量
	public String cptjmoney; //供应商推荐到平台到币金额
	public String cstjmoney; //供应商推荐的收款员拿到的币金额
	
	/**
	 * The three lists start empty rather than null.
	 */
	public ArrayList<WealthOrderInfo> recordList = new ArrayList<WealthOrderInfo>();
	
	public ArrayList<WealthOrderInfo> cp_recordList = new ArrayList<WealthOrderInfo>();
	public ArrayList<WealthOrderInfo> mn_recordList = new ArrayList<WealthOrderInfo>();
}
