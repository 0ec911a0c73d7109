/*
 * Account settings returned by the server: user, real and nick names, phone, qq, email, avatar and
 * two level values, each as a string.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class SettingResult extends CommonResult {
	public String user_name;
	public String real_name;
	public String nick_name;
	public String phone;
	public String qq;
	public String email;
	public String avatar;
	public String level;
	public String level2;
	
	public int code;
	public String msg;
}
