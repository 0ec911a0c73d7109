/*
 * Reply to withdrawal or default-account changes: code and msg only.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 提现、设置默认账户返回
 */
public class CashinfoResult extends CommonResult {
	public int code;
	public String msg;
}
