/*
 * Reply to adding or editing a withdrawal account: code and msg only.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 添加或修改提现账户返回
 */
public class AccountResult extends CommonResult {
	public int code;
	public String msg;
}
