/*
 * Holds one bank account entry for a user; code is an int and every other field is kept as the
 * string the server sends.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

public class BankInfo extends CommonResult{	
	public int code;
	public String msg;
	public String id;
	public String user_id;
	public String bank_user;
	public String bank_user_all;
	public String bank_num;
	public String bank_num_all;
	public String bank_name;
	public String bank_type;	
	public String is_default;
	public String create_time;
	public String modify_time;
	public String type_id;
	public String bankname;
	public String openid;
	
}
