/*
 * Holds a status code, a message and a list of balance entries.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class BzbYueResult extends CommonResult{
	public int code;
	public String msg;
	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<BzbYueInfo> yueList = new ArrayList<BzbYueInfo>();
}
