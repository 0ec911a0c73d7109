/*
 * Requests payment details for a chosen discount package and charge type, using the token and user
 * id held in PlatformConfig, and copies the reply into a PayTypeItem. buildParams reads the public
 * discountpayid and paytypeid fields, so both must be set before the request goes out. parseData
 * fills the general order and balance fields first, then the Alipay fields, then the WeChat
 * fields. The WeChat block reads several keys at two levels, and the later reads decide the final
 * values.
 */
package com.lanrerix.platform.request.newplatform.chongzhi;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayTypeItem;

public class RequestPayType extends BaseRequest<PayTypeItem>{
	/**
	 * Sent to the server as discountpay_id.
	 */
	public String discountpayid;
	/**
	 * Sent to the server as charge_type.
	 */
	public String paytypeid;
	public RequestPayType(IReturnCallback<PayTypeItem> callBack) {
		super(callBack);
	}

	@Override
	protected PayTypeItem getResultObj() {
		return new PayTypeItem();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/"+getTypeURL());
    	request.setDataType(DataType.JSON);
    	request.setBodyType(DataType.JSON);
    	request.setMethod(DataType.HttpMethod.GET);
    	request.addParam("token",PlatformConfig.getString("token"));
    	request.addParam("discountpay_id",discountpayid);
    	request.addParam("charge_type",paytypeid);
    	request.addParam("user_id",PlatformConfig.getString("userid"));
	}

	@Override
	protected void parseData(PayTypeItem result, IResponseItem response) {
		// If the response data is not a BaseItem, no field is copied and result keeps its earlier
		// values.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			// Only code is read as an int; every other value, including balances and amounts,
			// arrives as a string.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.id = resultItem.getString("data|id");
			result.weid = resultItem.getString("data|weid");
			result.from_user = resultItem.getString("data|from_user");
			result.card_type = resultItem.getString("data|card_type");
			result.card_no = resultItem.getString("data|card_no");
			result.m_time = resultItem.getString("data|m_time");
			result.act_type = resultItem.getString("data|act_type");
			result.note = resultItem.getString("data|note");
			result.flow_num = resultItem.getString("data|flow_num");
			result.flow_num_commission = resultItem.getString("data|flow_num_commission");
			result.top_id = resultItem.getString("data|top_id");
			result.fee_type = resultItem.getString("data|fee_type");
			result.trade_no = resultItem.getString("data|trade_no");
			result.phone_fee_balance = resultItem.getString("data|phone_fee_balance");
			result.commission_balance = resultItem.getString("data|commission_balance");
			result.discount_pay_id = resultItem.getString("data|discount_pay_id");
			result.paytypeid = resultItem.getString("data|paytypeid");
			//支付宝
			result.out_trade_no = resultItem.getString("data|out_trade_no");
			result.ali_partner = resultItem.getString("data|ali_partner");
			result.ali_seller_id = resultItem.getString("data|ali_seller_id");
			result.ali_private_key = resultItem.getString("data|ali_private_key");
			result.ali_notify_url = resultItem.getString("data|ali_notify_url");
			result.ali_title = resultItem.getString("data|title");
			result.ali_desc = resultItem.getString("data|desc");
			result.ali_price = resultItem.getString("data|price");
			//微信
			result.nonce_str = resultItem.getString("data|nonce_str");
			result.prepay_id = resultItem.getString("data|prepay_id");
			result.result_code = resultItem.getString("data|result_code");
			result.return_code = resultItem.getString("data|return_code");
			result.return_msg = resultItem.getString("data|return_msg");
			result.sign = resultItem.getString("data|sign");
			result.trade_type = resultItem.getString("data|trade_type");
			// App id, secret, merchant id, key, total, title, confirm URL and order number come
			// only from the nested data|wxpayinfo object.
			result.wx_appid = resultItem.getString("data|wxpayinfo|appid");
			result.wx_appsecret = resultItem.getString("data|wxpayinfo|appsecret");
			result.wx_mch_id = resultItem.getString("data|wxpayinfo|mch_id");
			result.wx_key = resultItem.getString("data|wxpayinfo|key");
			result.total = resultItem.getString("data|wxpayinfo|total");
			result.title = resultItem.getString("data|wxpayinfo|title");
			result.wx_confirmpay_url = resultItem.getString("data|wxpayinfo|confirmpay_url");
			result.ordersn = resultItem.getString("data|wxpayinfo|ordersn");
			// These assignments replace the values set from the outer data level above, so when
			// both levels are present the data|wxpayinfo values win. When only the outer level
			// exists, the outcome depends on what getString returns for a missing key.
			result.nonce_str = resultItem.getString("data|wxpayinfo|nonce_str");
			result.prepay_id = resultItem.getString("data|wxpayinfo|prepay_id");
			result.result_code = resultItem.getString("data|wxpayinfo|result_code");
			result.return_code = resultItem.getString("data|wxpayinfo|return_code");
			result.return_msg = resultItem.getString("data|wxpayinfo|return_msg");
			result.sign = resultItem.getString("data|wxpayinfo|sign");
			result.trade_type = resultItem.getString("data|wxpayinfo|trade_type");
		}
	}

	@Override
	protected String getTypeURL() {
		return "dosdkdiscount_pay?";
	}

}
