/*
 * Flat holder for one shopping order and the data needed to pay for it: order identity and status,
 * express delivery details, prices and commission, phone-fee and points figures, and
 * payment-channel parameters. Every field except code is a String with no initial value, so each
 * stays null until whatever fills the object sets it, and money amounts and counts need parsing
 * before any arithmetic.
 */
package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.request.comment.data.CommentResult;

public class HappyShoppingPayItem extends CommentResult {

	
	public String msg;
	public int code;
	public String id;
	public String ordersn;
	public String status;
	public String expresscom;
	public String express;
	public String expresssn;
	public String sendtype;
	public String confirmpay_url;
	public String confirmtime;
	public String desc; //订单描述
	public String type; //商品类型
	public String goodstype;
	public String goodsprice; //商品价格
	public String title; //总商品名称
	public String price; //订单合计
	public String  paytype; //支付项
	public String createtime; //下单时间
	public String remark; //订单信息
	public String sent_number;
	
	public String shop_type;
	public String delay;
	public String proportion_money;
	public String weid;
	public String from_user;
	public String mch_id;
	public String notify_url;
	public String username;
	
	public String key;
	public String seller_id;   
	public String sign;
	/**
	 * prepay_id, nonce_str, trade_type, appid and mch_id use the same names as the WeChat Pay
	 * unified-order reply.
	 */
	public String prepay_id;
	public String nonce_str;
	public String result_code;
	public String return_msg;
	public String return_code;
	public String floworderid;
	public String flow_num;
	public String top_id;
	public String transid;  //微信
	public String belong_to_weid;
	public String out_trade_no;  //支付宝单号
	/**
	 * partner, seller_id and private_key, together with out_trade_no, match the order parameters
	 * of the Alipay mobile payment interface.
	 */
	public String partner;
	public String appsecret;  //微信secret
	public String private_key;
	public String total;
	public String body;
	public String trade_type;
	public String flowmsg;
	
	public String flownote;
	public String appid;
	public String mobile;
	public String addressid;
	public String commission_price; 
	public String is_exchange;
	public String points;
	
	public String agent_phone_fee; 
	public String phone_fee_price;
	public String dispatch;
	public String seller_remark;
	public String totalPhone_time;
	public String grade_code;
	public String max_phone_fee;
	
	public String exchange_code;
	public String totalCommission;
	public String store_phone_fee;
	public String ids;
	public String dispatchprice;
	public String arrival_store_pay_valid_day;
}
