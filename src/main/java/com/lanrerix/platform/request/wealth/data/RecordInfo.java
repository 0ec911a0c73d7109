/*
 * Holds one money or withdrawal record; every field except code is a string.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class RecordInfo extends CommonResult{
	public int code;
	public String msg;
	public String id;
	public String remark;
	public String money;
	public String bank_num; //提现账号
	public String bank_user;
	public String bank_name;
	public String companyname;
	public String status;
	public String status_des;
	public String withdrawDes;
	public String amount;
	/**
	 * WealthTuiJianMore fills only id, money, remark, create_time here.
	 */
	public String create_time;
}
