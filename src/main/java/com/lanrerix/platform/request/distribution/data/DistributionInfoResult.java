/*
 * Reply to favourite or member-upgrade actions. Besides code and msg, it carries order fields and
 * the parameters for two payment channels, all stored as text.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 收藏、升级会员等级返回；升级时带支付信息
 */
public class DistributionInfoResult extends CommonResult {
	/**
	 * These hide CommonResult's code and msg, so which field is read depends on the reference's
	 * declared type.
	 */
	public int code;
	public String msg;

	public String id;
	public String status;
	public String price;
	public String paytype;
	public String top_id;
	public String grade_code;

	// 支付宝
	public String ali_partner;
	public String ali_seller_id;
	public String ali_private_key;
	public String ali_notify_url;
	public String out_trade_no;
	public String title;
	public String desc;

	// 微信
	public String appid;
	public String mch_id;
	public String nonce_str;
	public String prepay_id;
	public String result_code;
	public String return_code;
	public String return_msg;
	public String sign;
	public String trade_type;
	public String appsecret;
	public String key;

	public String confirmpay_url;
}
