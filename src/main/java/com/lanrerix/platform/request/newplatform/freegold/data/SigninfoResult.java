/*
 * Holds the parsed sign-in reply: status, info, day and month sign values, and share fields, all
 * strings except code.
 */
package com.lanrerix.platform.request.newplatform.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SigninfoResult extends CommonResult {

	public int code;
	public String msg;
	public String info;
	
	/**
	 * Filled only when op is detail and the reply has a day block; the month fields follow the
	 * same rule for a month block.
	 */
	public String day_type;
	public String day_signDays;
	public String day_signstr;
	
	public String month_type;
	public String month_signDays;
	public String month_signstr;
	
	public String choujiang_url;
	
	public String url;
	public String title;
	public String desc;
	public String thumb;
}
