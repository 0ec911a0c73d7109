/*
 * Queries an order's payment data from the shop API (act=query_order) by orderid and paytypeid and
 * fills a ShoppingOrderPayResult. parseData copies code and msg. It then reads the payment values
 * under data, and many keys have names that differ from the result fields. orderid and paytypeid
 * must be set before buildParams runs.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shop.data.ShoppingOrderPayResult;

public class RequestShoppingOrderPay extends
		BaseRequest<ShoppingOrderPayResult> {

	public String orderid;
	public String paytypeid;
	public String remark;

	public RequestShoppingOrderPay(
			IReturnCallback<ShoppingOrderPayResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShoppingOrderPayResult getResultObj() {
		return new ShoppingOrderPayResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// No op parameter is sent here, unlike the coupon, race and shop-info requests.
		request.addParam("submodule", "shangmeng");
		request.addParam("orderid", orderid);
		request.addParam("paytypeid", paytypeid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(ShoppingOrderPayResult result,
			IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		result.id = resultItem.getString("data|id");
		// status is read from the state key, and price from the amount key.
		result.status = resultItem.getString("data|state");
		result.price = resultItem.getString("data|amount");

		// paytype comes from paytypeid. The ali_ keys keep their prefix in the result field names.
		result.paytype = resultItem.getString("data|paytypeid");
		result.ali_partner = resultItem.getString("data|ali_partner");
		result.ali_seller_id = resultItem.getString("data|ali_seller_id");
		result.ali_private_key = resultItem.getString("data|ali_private_key");
		result.ali_notify_url = resultItem.getString("data|ali_notify_url");
		result.out_trade_no = resultItem.getString("data|out_trade_no");
		result.title = resultItem.getString("data|title");
		result.desc = resultItem.getString("data|desc");

		// The wx_ prefix is dropped for appid, mch_id, appsecret, key and confirmpay_url, so these
		// keys do not match the field names.
		result.appid = resultItem.getString("data|wx_appid");
		result.mch_id = resultItem.getString("data|wx_mch_id");
		result.nonce_str = resultItem.getString("data|nonce_str");
		result.prepay_id = resultItem.getString("data|prepay_id");
		result.result_code = resultItem.getString("data|result_code");
		result.return_code = resultItem.getString("data|return_code");
		// return_msg comes from data|msg and trade_type comes from data|type, not from keys with
		// the same names.
		result.return_msg = resultItem.getString("data|msg");
		result.sign = resultItem.getString("data|sign");
		result.trade_type = resultItem.getString("data|type");
		result.appsecret = resultItem.getString("data|wx_appsecret");
		result.key = resultItem.getString("data|wx_key");
		result.confirmpay_url = resultItem.getString("data|wx_confirmpay_url");
	}

	@Override
	protected String getTypeURL() {
		return "?act=query_order&";
	}

}
