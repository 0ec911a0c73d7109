/*
 * Admin login reply; code and msg hide CommonResult's fields, while account is inherited.
 */
package com.lanrerix.platform.request.admin.date;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 管理员登录返回，账号在account中
 */
public class AdminInfo extends CommonResult {
	public int code;
	public String msg;
	public String password;
	public String validatecode;
}
