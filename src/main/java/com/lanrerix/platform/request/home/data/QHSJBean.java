/*
 * Carries only a numeric code and a message, with no payload fields.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 切换商家请求的返回数据
 */
public class QHSJBean extends CommonResult {
	public int code;
	public String msg;
}
