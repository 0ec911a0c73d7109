package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.DeleteShoppingCartItem;

/**
 * 删除购物车中的一件商品
 */
public class RequsetDeleteShoppingCart extends BaseRequest<DeleteShoppingCartItem> {
	// 类变量，所有实例共用
	public static String cartid;

	public RequsetDeleteShoppingCart(IReturnCallback<DeleteShoppingCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected DeleteShoppingCartItem getResultObj() {
		return new DeleteShoppingCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "remove");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", cartid);
	}

	@Override
	protected void parseData(DeleteShoppingCartItem result, IResponseItem response) {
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
