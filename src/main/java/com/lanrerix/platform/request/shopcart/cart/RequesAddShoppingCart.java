package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;

/**
 * 加入购物车
 */
public class RequesAddShoppingCart extends BaseRequest<AddShoppCartItem> {
	// 类变量，所有实例共用，exec前赋值
	public static String goodid;
	public static String weid;
	public static String optionid;

	public RequesAddShoppingCart(IReturnCallback<AddShoppCartItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddShoppCartItem getResultObj() {
		return new AddShoppCartItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "add");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", goodid);
		request.addParam("weid", weid);
		request.addParam("optionid", optionid);
		request.addParam("total", "1");
	}

	@Override
	protected void parseData(AddShoppCartItem result, IResponseItem response) {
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
