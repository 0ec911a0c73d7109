/*
 * Sends the confirm action for one order, identified by orderid. Only the returned code and msg
 * are kept, in a ReceivedGoodsItem; no order data is parsed back.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;

public class RequestReceivedGoods extends BaseRequest<ReceivedGoodsItem> {
	public String orderid;

	public RequestReceivedGoods(IReturnCallback<ReceivedGoodsItem> callBack) {
		super(callBack);
	}

	@Override
	protected ReceivedGoodsItem getResultObj() {
		return new ReceivedGoodsItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("op", "confirm");
		request.addParam("token", PlatformConfig.getString("token"));
		// The id goes out under orderid here, while RequestOrderDetail sends the same value as id.
		request.addParam("orderid", orderid);
	}

	@Override
	protected void parseData(ReceivedGoodsItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			// If the response is not a BaseItem, code and msg stay as getResultObj left them, so
			// these fields alone cannot tell a failed parse from an untouched default.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}

}
