/*
 * Result of claiming a gift, holding code, msg and a single data string.
 */
package com.lanrerix.platform.request.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 领取礼包返回
 */
public class HomeGiftResult extends CommonResult {
	public int code;
	public String msg;
	public String data;
}
