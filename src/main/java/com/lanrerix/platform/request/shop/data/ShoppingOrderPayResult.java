/*
 * Holds the reply of an order-payment call: order id, status and pay type, then the parameters a
 * client needs to start payment. The WeChat Pay style fields are prepay_id, nonce_str, trade_type,
 * mch_id and appid, and the Alipay fields carry an ali_ prefix. Every field except code is a
 * String that starts null.
 */
package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ShoppingOrderPayResult extends CommonResult {

	public int code;
	public String msg;
	public String id;
	public String  status ;
	/** 支付方式 0 余额 1在线 2 货到付款 3到店自提 */
	public String  paytype ;
	public String  result_code;
	public String  return_code;
	public String  return_msg;
	
	public String  trade_type ;
	public String  prepay_id ;
	public String  nonce_str ;
	public String  out_trade_no ;
	public String  sign ;
	public String  desc ;
	public String  title;
	public String  price ;
	public String  confirmpay_url;
	public String  ali_partner ;
	public String  ali_seller_id ;
	public String  ali_private_key ;
	public String  appid ;
	public String  key;
	public String  ali_notify_url ;
	public String  mch_id ;
	public String  grade_code ;
	public String appsecret ;
	public String top_id ;
}
