package com.lanrerix.platform.request.newplatform.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class FeedBackItem extends CommonResult {
	public int code;
	public String msg;
}
