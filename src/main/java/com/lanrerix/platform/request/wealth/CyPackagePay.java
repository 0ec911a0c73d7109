/*
 * Builds a GET request to the member_order_pay endpoint to pay an existing order named by orderid,
 * then copies the reply's payment details into a HappyShoppingPayItem. orderid and charge_type
 * must be set by the caller before the parameters are built; user id and token are read from
 * PlatformConfig at build time, so they reflect whatever is stored then. Callers read the trade
 * number from the result's id field.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;

public class CyPackagePay extends BaseRequest<HappyShoppingPayItem> {
	/**
	 * 订单ID
	 */
	public String orderid;
	public String charge_type;
	public CyPackagePay(IReturnCallback<HappyShoppingPayItem> callBack) {
		super(callBack);
	}

	@Override
	protected HappyShoppingPayItem getResultObj() {
		return new HappyShoppingPayItem();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// Sent unchanged as the orderid query parameter.
		request.addParam("orderid", orderid);
		request.addParam("charge_type", charge_type);
	}

	@Override                           
	protected void parseData(HappyShoppingPayItem result, IResponseItem response) {
		// A response whose data is not a BaseItem leaves result untouched, including code and msg.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The order's out_trade_no is stored in id, so the same HappyShoppingPayItem field
			// holds a trade number here and data|id in ButieWalletCharge.
			result.id = resultItem.getString("data|out_trade_no");
			result.price = resultItem.getString("data|price");
			result.title = resultItem.getString("data|title");
			result.desc = resultItem.getString("data|desc");
			// The notify URL, partner, seller id and private key are read as strings under the
			// data| prefix, keyed with ali_ in the reply but stored without it.
			result.notify_url = resultItem.getString("data|ali_notify_url");
			result.partner = resultItem.getString("data|ali_partner");
			result.seller_id = resultItem.getString("data|ali_seller_id");
			result.private_key = resultItem.getString("data|ali_private_key");
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "member_order_pay/?";
	}
}
