package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;

/**
 * 已下单的订单用微信支付：返回微信预支付信息
 */
public class RequestWXPlay extends BaseRequest<SubmitOrdersItem> {
	public String orderid;

	public RequestWXPlay(IReturnCallback<SubmitOrdersItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitOrdersItem getResultObj() {
		return new SubmitOrdersItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "wxpay");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);
		request.addParam("platform", "andriod");
	}

	@Override
	protected void parseData(SubmitOrdersItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			result.ordersn = resultItem.getString("data|ordersn");
			result.total = resultItem.getString("data|total");
			result.title = resultItem.getString("data|title");
			result.body = resultItem.getString("data|body");
			result.notify_url = resultItem.getString("data|notify_url");
			result.appid = resultItem.getString("data|appid");
			result.mch_id = resultItem.getString("data|mch_id");
			result.key = resultItem.getString("data|key");
			result.nonce_str = resultItem.getString("data|nonce_str");
			result.prepay_id = resultItem.getString("data|prepay_id");
			result.sign = resultItem.getString("data|sign");
			result.trade_type = resultItem.getString("data|trade_type");
			result.result_code = resultItem.getString("data|result_code");
			result.return_code = resultItem.getString("data|return_code");
			result.return_msg = resultItem.getString("data|return_msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}
}
