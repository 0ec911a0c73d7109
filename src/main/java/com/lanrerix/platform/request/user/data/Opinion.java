/*
 * Holds the code and message read back after feedback is submitted.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 意见反馈的结果
 */
public class Opinion extends CommonResult {
	public int code;
	public String msg;
}
