package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.UpdateCartNum;

/**
 * 修改购物车中商品的数量
 */
public class RequestUpdataShoppingCartNum extends BaseRequest<UpdateCartNum> {
	// 类变量，所有实例共用
	public static String cartid;
	public static String num;

	public RequestUpdataShoppingCartNum(IReturnCallback<UpdateCartNum> callBack) {
		super(callBack);
	}

	@Override
	protected UpdateCartNum getResultObj() {
		return new UpdateCartNum();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "update");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", cartid);
		request.addParam("num", num);
	}

	@Override
	protected void parseData(UpdateCartNum result, IResponseItem response) {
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
