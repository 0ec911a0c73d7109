/*
 * Holds a status code, a message and four money amounts, all kept as strings.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ButieResult extends CommonResult{
	public String membermoney;
	public String	csmoney;
	public String	cpmoney;
	public String	mnmoney;
	public int code;
	public String msg;
}
