package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 清空购物车
 */
public class RequestCleanShoppingCart extends BaseRequest<CleanShoppingCartItem> {

	public RequestCleanShoppingCart(IReturnCallback<CleanShoppingCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected CleanShoppingCartItem getResultObj() {
		return new CleanShoppingCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "clear");
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(CleanShoppingCartItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=mycart&";
	}
}
