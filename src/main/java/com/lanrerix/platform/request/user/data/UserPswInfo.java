/*
 * Carries a phone number and password pair with a numeric result code.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 返回手机密码
 * 
 * 
 */
public class UserPswInfo extends CommonResult {
	public int code;
	public String msisdn;
	public String password;
}
