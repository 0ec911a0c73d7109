/*
 * Result holder with code and msg, order fields such as price, status and out_trade_no, then the
 * two groups of string parameters marked by the comments below, plus confirmpay_url and key. Every
 * value is a String, so price must be parsed before any arithmetic.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量购买
 */
public class FlowPayinfoResult extends CommonResult {
    public int code;
    public String msg;
    public String paytype;
    public String price;
    public String grade_code;
    public String title;
    public String desc;
    public String status;
    public String id;
    public String top_id;
    public String out_trade_no;
    //微信接口相关参数
    public String appsecret;
    public String appid;
    public String mch_id;
    public String return_code;
    public String return_msg;
    public String result_code;
    public String nonce_str;
    public String prepay_id;
    public String trade_type;
    public String sign;
    //支付宝接口相关ID
    public String ali_partner;
    public String ali_private_key;
    public String ali_seller_id;
    public String ali_notify_url;
    public String confirmpay_url;
    public String key;

}
