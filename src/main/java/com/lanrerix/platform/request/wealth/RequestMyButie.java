/*
 * Fetches withdrawable amounts by calling the menu endpoint with domenu set to can_out, and stores
 * four money figures from the reply on a ButieResult. Every parameter sent is either a constant or
 * read from PlatformConfig at build time. The same menu endpoint also serves RequestMyWallet and
 * RequestMyWallet_bean, and the domenu value is what sets the three calls apart.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.ButieResult;

public class RequestMyButie  extends BaseRequest<ButieResult> {

	/**
	 * 手机号码
	 */
	public String msisdn;

	
	public RequestMyButie(IReturnCallback<ButieResult> callBack) {
		super(callBack);
	}

	@Override
	protected ButieResult getResultObj() {
		return new ButieResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// domenu selects the menu action: can_out here, wallet in RequestMyWallet and
		// wallet_phonefee in RequestMyWallet_bean.
		request.addParam("domenu", "can_out");
		
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(ButieResult result, IResponseItem response) {
		// If the response data is not a BaseItem, none of code, msg or the amounts are set.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			// The four amounts are kept as the server's strings under the data| prefix, with no
			// parsing or summing.
			result.cpmoney = resultItem.getString("data|cpmoney");
			result.csmoney = resultItem.getString("data|csmoney");
			result.mnmoney = resultItem.getString("data|mnmoney");
			result.membermoney = resultItem.getString("data|membermoney");
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}
}
