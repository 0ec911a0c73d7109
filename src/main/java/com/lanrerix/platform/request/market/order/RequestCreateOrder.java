/*
 * Places a shop order with a GET to the shop service's createorder path. The caller sets itemid
 * and quantity before the request is built, because buildParams reads them along with the
 * configured appid and the stored phone number, which is sent as username. parseData copies
 * status, msg and orderid from a BaseItem response into a CreateOrderResult.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.CreateOrderResult;

/**
 * 商城下单
 */
public class RequestCreateOrder extends BaseRequest<CreateOrderResult> {

	/**
	 * Both fields are primitive longs, so an unset value is 0 when it is passed to addParam.
	 */
	public long itemid;//商品id
	public long quantity;//数量

	public RequestCreateOrder(IReturnCallback<CreateOrderResult> callBack) {
		super(callBack);
	}

	@Override
	protected CreateOrderResult getResultObj() {
		return new CreateOrderResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
		// username comes from configuration rather than from a field, so the order is placed for
		// the phone number stored under user_phoneno.
		request.addParam("username", PlatformConfig.getString("user_phoneno"));
		request.addParam("itemid", itemid);
		request.addParam("quantity", quantity);
	}

	@Override
	protected void parseData(CreateOrderResult result, IResponseItem resultData) {
		// A response that is not a BaseItem leaves status and orderid null.
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			result.status = item.getString("status");
			result.msg = item.getString("msg");
			result.orderid = item.getString("orderid");
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/createorder.action";
	}

}
