/*
 * Result of a withdrawal record query, holding code, msg and a list of Recordinfo entries that
 * starts empty rather than null.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 提现记录返回
 */
public class RecordinfoResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<Recordinfo> recordinfoList = new ArrayList<Recordinfo>();
}
