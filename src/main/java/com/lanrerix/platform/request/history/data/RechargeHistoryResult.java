/*
 * Result of a recharge history query, holding a numeric code and RechargeList, a RechargeItem list
 * that starts empty.
 */
package com.lanrerix.platform.request.history.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 充值记录返回
 */
public class RechargeHistoryResult extends CommonResult {
	public int code;
	public ArrayList<RechargeItem> RechargeList = new ArrayList<RechargeItem>();
}
