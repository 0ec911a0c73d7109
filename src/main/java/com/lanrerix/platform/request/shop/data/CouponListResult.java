/*
 * Holds the parsed reply of the coupon-list call: a result code and message, display labels for
 * coupon states 0, 1 and 2, and the coupons as CouponDetail entries. In the sample reply the
 * labels read unclaimed, claimed and expired, and each coupon's state value picks one of them.
 */
package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 项目名称：ZhiChaoNet 类名称：CouponListResult 类描述： 优惠券列表
 * 
 * {"code":1,"msg":"请求成功","state_0":"未领取","state_1":"已领取","state_2":"已过期",
 * "vouchers":[
 * {"id":"2","bid":"1","cid":"6","name":"6_1","title":"加40元222来了","content"
 * :
 * "1111不断提升购物体验11-絮14成222来了","min_money":"100","as_money":"40","discount":"0.7","starttime"
 * :"2015-03-13","endtime":"2015-03-31","state":"1"},
 * {"id":"1","bid":"1","cid":"5","name"
 * :"5_1","title":"阿斯蒂芬地方","content":"234234","min_money":"100","as_money"
 * :"50","discount" : "0.7","starttime":"2015-03-13","endtime":"2015-03-31",
 * "state":"1"}]}
 */
public class CouponListResult extends CommonResult {
	public int code;
	public String msg;
	public String state_0;
	public String state_1;
	public String state_2;
	public ArrayList<CouponDetail> couponList = new ArrayList<CouponDetail>();

}
