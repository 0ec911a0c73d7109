/*
 * Holds one balance entry, with its remark, freeze and remainder values kept as strings.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class BzbYueInfo extends CommonResult{
	public int code;
	public String msg;
	public String id;
	public String create_time;
	public String	remark;
	public String	freeze;
	public String	remainder;
}
