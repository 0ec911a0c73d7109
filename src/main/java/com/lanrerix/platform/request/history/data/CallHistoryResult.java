/*
 * Result of a call history query, holding a numeric code and a CallItem list that starts empty.
 */
package com.lanrerix.platform.request.history.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 通话记录返回
 */
public class CallHistoryResult extends CommonResult {
	public int code;
	public ArrayList<CallItem> callList = new ArrayList<CallItem>();
}
