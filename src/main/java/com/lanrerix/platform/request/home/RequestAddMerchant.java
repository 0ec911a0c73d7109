/*
 * Sends a card number and password with the stored token to the chongzhi_fenxiao action as a JSON
 * GET. The reply's code and msg, plus the info and weid found under data, are read into an
 * AddMerchantItem.
 */
package com.lanrerix.platform.request.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.AddMerchantItem;

public class RequestAddMerchant extends BaseRequest<AddMerchantItem>{

	/**
	 * Sent as ka_number and ka_pass; both must be set before buildParams runs.
	 */
	public String number;
	public String psw;
	public RequestAddMerchant(IReturnCallback<AddMerchantItem> callBackx) {
		super(callBackx);
	}

	@Override
	protected AddMerchantItem getResultObj() {
		return new AddMerchantItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("ka_number", number);
		request.addParam("ka_pass", psw);
	}

	@Override
	protected void parseData(AddMerchantItem result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Info and weid are read with keys prefixed data|, unlike code and msg, which are read
			// at the top level.
			result.info=resultItem.getString("data|info");
			result.weid=resultItem.getString("data|weid");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_fenxiao&";
	}

}
