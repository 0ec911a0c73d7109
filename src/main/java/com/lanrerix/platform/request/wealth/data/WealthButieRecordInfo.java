/*
 * Holds one charge record with its serial number, amounts, times, status and type as strings.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class WealthButieRecordInfo extends CommonResult{
	public int code;
	public String msg;
	public String id;
	public String charge_sn;
	public String amount;//原始金额
	public String real_amount;//实际消耗金额
	public String create_time;
	public String check_time;
	public String chargestatus;
	public String chargetype;
	
}
