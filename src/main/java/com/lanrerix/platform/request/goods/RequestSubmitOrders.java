/*
 * Submits a shopping order and returns what the client needs to pay for it. buildParams sends a
 * GET to the checkout path with op=add, the token from PlatformConfig, a fixed platform value, and
 * the static order fields. parseData copies the top-level code and msg, then the order and payment
 * fields found directly under data, into a SubmitOrdersItem. Every input is a static field shared
 * across instances, so a caller must assign all of them before the request builds its parameters,
 * and stale values from an earlier order carry over.
 */
package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;

public class RequestSubmitOrders extends BaseRequest<SubmitOrdersItem> {
	
	
	/**
	 * The static inputs below are read only in buildParams; none are cleared after sending, so
	 * they keep their values between orders.
	 */
	public static String addressid;
	
	public static String dispatchid;
	
	public static String paytypeid;
	
	public static String weids;
	
	public static String goods_num;
	
	public static String commission;
	
	/**
	 * This static request parameter is separate from the int result.code that parseData fills from
	 * the response.
	 */
	public static String code;
	
	public static String remark;
	
	
	


	public RequestSubmitOrders(IReturnCallback<SubmitOrdersItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitOrdersItem getResultObj() {
		return new SubmitOrdersItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// op=add picks order creation on the shared checkout path.
		request.addParam("op", "add");

		request.addParam("token", PlatformConfig.getString("token"));
		
		request.addParam("addressid", addressid);
		request.addParam("dispatchid", dispatchid);
		request.addParam("paytypeid", paytypeid);
		// The platform parameter is a fixed literal and is not read from configuration.
		request.addParam("platform", "andriod");
		request.addParam("weids", weids);
		request.addParam("goods_num", goods_num);
		request.addParam("code", code);
		request.addParam("commission", commission);
		request.addParam("remark", remark);
		
		
	}

	@Override
	protected void parseData(SubmitOrdersItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			
			// The response code is parsed as an int; msg carries the server's text.
			result.code = resultItem.getInt("code");
			
			result.msg = resultItem.getString("msg");
		
			// The order fields are read one level below data, with no deeper nesting, all as
			// strings.
			result.total = resultItem.getString("data|total");
			result.ids = resultItem.getString("data|ids");
			result.ordersn = resultItem.getString("data|ordersn");
			result.from_user = resultItem.getString("data|from_user");
			
			result.paytype = resultItem.getString("data|paytype");
			result.weid = resultItem.getString("data|weid");
			result.top_id = resultItem.getString("data|top_id");
			result.title = resultItem.getString("data|title");
			result.notify_url = resultItem.getString("data|notify_url");
			
			// The payment parameters are copied verbatim as strings, and none is checked for
			// presence or format here.
			result.partner = resultItem.getString("data|partner");
			result.seller_id = resultItem.getString("data|seller_id");
			result.private_key = resultItem.getString("data|private_key");
			result.body = resultItem.getString("data|body");
			result.appid = resultItem.getString("data|appid");
			
			result.mch_id = resultItem.getString("data|mch_id");
			result.nonce_str = resultItem.getString("data|nonce_str");
			result.prepay_id = resultItem.getString("data|prepay_id");
			result.result_code = resultItem.getString("data|result_code");
			result.return_code = resultItem.getString("data|return_code");
			
			result.return_msg = resultItem.getString("data|return_msg");
			result.sign = resultItem.getString("data|sign");
			result.trade_type = resultItem.getString("data|trade_type");
			result.appsecret = resultItem.getString("data|appsecret");
			result.key = resultItem.getString("data|key");
			
			
			// confirmpay_url is read last, and like the others it is left as getString returns it
			// when absent.
			result.confirmpay_url = resultItem.getString("data|confirmpay_url");
			
		}
		
	}

	@Override
	protected String getTypeURL() {
		// This path is shared with the exchange and settlement requests; op=add in buildParams
		// selects this action.
		return "?act=checkout&";
	}

}
