/*
 * Carries the code and message of a coupon claim reply, such as code 3 when the coupon is already
 * claimed.
 */
package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 *            
 * 项目名称：ZhiChaoNet
 * 类名称：CouponResult
 * 类描述： {"code":3,"msg":"该用户已领取过该优惠券"}
 *         
 */
public class CouponResult  extends CommonResult{

	public int code;
	public String msg ;
}
