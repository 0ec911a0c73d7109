/*
 * Holds one rule entry: an id and a title.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class RecordRuleInfo extends CommonResult{
	public int code;
	public String msg;
	public String id;
	public String title;
}
