package com.lanrerix.platform.request.newplatform.msg.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 各渠道的分享文字
 */
public class ShareItem extends CommonResult {
	public int code;
	public String msg;
	public String weixin;
	public String weibo;
	public String friends;
	public String message;
}
