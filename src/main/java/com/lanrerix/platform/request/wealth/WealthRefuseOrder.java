/*
 * Sends a GET to the refuseOrder/ path carrying the user id, token and the caller-set o_id, then
 * reads back only the status code and message into a WealthOrderResult. No list or total fields
 * are filled.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;

public class WealthRefuseOrder extends BaseRequest<WealthOrderResult>{
	public WealthRefuseOrder(
			IReturnCallback<WealthOrderResult> callBack) {
		super(callBack);
	}
	
	/**
	 * The only per-call input. It must be set before buildParams runs.
	 */
	public String o_id;

	@Override
	protected WealthOrderResult getResultObj() {
		return new WealthOrderResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("https://www.wealth-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("o_id", o_id);
		
	}

	@Override
	protected void parseData(WealthOrderResult result, IResponseItem response) {
		// code and msg are the only fields read. If the reply is not a BaseItem, even these keep
		// their defaults.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "refuseOrder/?";
	}
}
