package com.lanrerix.platform.request.market.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商城登录、注册返回
 */
public class MaketAuthResult extends CommonResult {
	/** 状态：0成功，10001用户不存在 */
	public String status = "";
}
