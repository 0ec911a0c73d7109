/*
 * Submits a check for one order and returns the server's code and msg as a WealthOrderResult.
 * Callers set o_id and type, and optionally checktype, before the request is built. buildParams
 * sends them along with the user id and token from PlatformConfig.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 
 * @描述: 钱包功能——审核订单
 */
public class WealthCheckoutOrder extends BaseRequest<WealthOrderResult> {
	
	/**
	 * o_id and type are passed to addParam on every build whatever their value; only checktype is
	 * conditional.
	 */
	public String o_id;
	public String type;
	public String checktype;

	public WealthCheckoutOrder(IReturnCallback<WealthOrderResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthOrderResult getResultObj() {
		return new WealthOrderResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl( ("http://www.wallet-api.example/Api2/" + getTypeURL()) );
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("o_id", o_id);
		request.addParam("type", type);
		// When StringUtil.isEmpty reports checktype empty, the key is left out entirely rather
		// than sent blank.
		if(!StringUtil.isEmpty(checktype)){
			request.addParam("checktype", checktype);
		}
	}

	@Override
	protected void parseData(WealthOrderResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			// Only the two status fields are read from the reply.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
            
		}
	}

	@Override
	protected String getTypeURL() {
		return "checkOrder/?";
	}

}
