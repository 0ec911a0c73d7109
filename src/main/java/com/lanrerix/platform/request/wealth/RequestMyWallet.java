/*
 * Asks the menu endpoint for the wallet balance, with domenu set to wallet, and stores data|money
 * on a WealthInfoResult together with code and msg. Session and id values are all read from
 * PlatformConfig when the parameters are built. RequestMyWallet_bean sends the same request with
 * wallet_phonefee instead and parses the reply the same way.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;

public class RequestMyWallet extends BaseRequest<WealthInfoResult> {

	/**
	 * 手机号码
	 */
	public String msisdn;

	
	public RequestMyWallet(IReturnCallback<WealthInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthInfoResult getResultObj() {
		return new WealthInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		// The wallet value picks the plain balance; changing it changes which figure the menu
		// endpoint returns under data|money.
		request.addParam("domenu", "wallet");
	}

	@Override
	protected void parseData(WealthInfoResult result, IResponseItem response) {
		// A non-BaseItem response leaves result unchanged.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			// Only money is read from data, and it stays a string exactly as the server sent it.
			result.money = resultItem.getString("data|money");
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}
}
