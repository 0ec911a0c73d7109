/*
 * Carries the reply of the order detail, goods order check and checkout requests as public fields:
 * an int code, a msg text, and order and payment values kept as strings. Each request fills its
 * own subset of fields, so a field the request did not set stays null, and code stays 0 when
 * nothing was parsed.
 */
package com.lanrerix.platform.request.newplatform.pay.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ShoppingOrderPayResult extends CommonResult {
	public String msg;
	public int code;
	public String id;
	public String price;
	public String from_user;
	public String ali_private_key;
	public String weid;
	public String mch_id;
	public String status;
	public String paytype;
	public String count;
	public String ali_title;
	public String out_trade_no;
	public String wechatsName;
	public String title;
	public String discount_rate;
	public String trade_type;
	public String exchange_code;
	public String grade_code;
	public String top_id;
	public String return_msg;
	public String ali_notify_url;
	public String realpay;
	public String prepay_id;
	public String result_code;
	public String desc;
	public String thumb;
	public String sign;
	public String ali_desc;
	public String ali_seller_id;
	public String mobile;
	public String createtime;
	public String appsecret;
	public String appid;
	public String type;
	public String ali_partner;
	public String key;
	public String deadline_time;
	public String confirmpay_url;
	public String return_code;
	public String nonce_str;

}
