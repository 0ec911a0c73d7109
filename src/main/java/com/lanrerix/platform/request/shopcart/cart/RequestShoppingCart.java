package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;

/**
 * 购物车内容：商品件数和总价
 */
public class RequestShoppingCart extends BaseRequest<ShoppingCartImte> {
	// 类变量，所有实例共用
	public static String shoptype;
	public static String weid;

	public RequestShoppingCart(IReturnCallback<ShoppingCartImte> callBack) {
		super(callBack);
	}

	@Override
	protected ShoppingCartImte getResultObj() {
		return new ShoppingCartImte();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", shoptype);
		request.addParam("weid", weid);
	}

	@Override
	protected void parseData(ShoppingCartImte result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.total = resultItem.getString("data|total");
			result.totalprice = resultItem.getString("data|totalprice");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=mycart&";
	}
}
