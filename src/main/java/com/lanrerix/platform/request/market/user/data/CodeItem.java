/*
 * Result of the SMS code request, filled by RequestCode with code, msg and phonecode.
 */
package com.lanrerix.platform.request.market.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 获取短信验证码返回，code为1表示已发送
 */
public class CodeItem extends CommonResult {
	public int code;
	public String msg;
	public String phonecode;//验证码标识，注册时带回
}
