/*
 * A flat CommonResult subtype: code and msg, order fields such as ordersn, total, title and
 * paytype, and payment values such as appid, mch_id, nonce_str, sign, prepay_id and trade_type,
 * with return_code and result_code. Only code is numeric; every other field is a String that stays
 * null unless assigned.
 */
package com.lanrerix.platform.request.goods.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 描述：确认下单后返回的信息
 */
public class SubmitOrdersItem extends CommonResult {
    public int code;
    public String msg;
    public String mch_id;
    public String partner;
    public String nonce_str;
    public String sign;
    public String prepay_id;
    public String return_msg;
    public String appid;
    public String notify_url;
    public String result_code;
    public String trade_type;
    public String from_user;
    public String body;
    public String ordersn;
    public String total;
    public String paytype;
    public String return_code;
    public String weid;
    public String title;
    public String confirmpay_url;
    public String seller_id;
    public String private_key;
    public String key;
    public String appsecret;
    public String top_id;

    public String ids;
}
