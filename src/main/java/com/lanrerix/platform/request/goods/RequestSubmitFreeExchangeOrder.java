/*
 * Submits an exchange order through the checkout endpoint. buildParams sends a GET with submodule
 * and op=exchange, the token from PlatformConfig, and four per-instance ids. parseData then reads
 * code, msg, and the info, orderid and exchange_code fields under data. Unlike the static fields
 * in the sibling requests, these ids belong to each instance and must be set on it before the
 * request is built.
 */
package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.SubmitFreeExchangeOrderItem;

public class RequestSubmitFreeExchangeOrder extends BaseRequest<SubmitFreeExchangeOrderItem> {
	public String addressid;
	
	public String dispatchid;
	
	public String id;
	
	public String optionid;
	
	
	public RequestSubmitFreeExchangeOrder(IReturnCallback<SubmitFreeExchangeOrderItem> callBack) {
		super(callBack);
	}

	@Override
	protected SubmitFreeExchangeOrderItem getResultObj() {
		return new SubmitFreeExchangeOrderItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		// submodule and op pick the exchange action, because the path from getTypeURL is shared
		// with the other checkout requests.
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "exchange");
		request.addParam("token", PlatformConfig.getString("token"));
		
		request.addParam("addressid", addressid);
		request.addParam("dispatchid", dispatchid);
		request.addParam("id", id);
		request.addParam("optionid", optionid);
		
	}

	@Override
	protected void parseData(SubmitFreeExchangeOrderItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			
			result.code = resultItem.getInt("code");
			
			result.msg = resultItem.getString("msg");
		
			// The three data fields are read one level below data as strings; any that are absent
			// are whatever getString returns for a missing key.
			result.info = resultItem.getString("data|info");
			result.orderid = resultItem.getString("data|orderid");
			result.exchange_code = resultItem.getString("data|exchange_code");
			
			
		}
		
	}
	

	@Override
	protected String getTypeURL() {
		// This is the same path that order submission and settlement use, so only the op parameter
		// tells the actions apart.
		return "?act=checkout&";
	}

}
