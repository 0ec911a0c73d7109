/*
 * Sends a GET that moves an amount into the wallet and reports only the server's code and msg in a
 * WealthInfoResult. The caller sets money, password and type before the request is built.
 * buildParams adds them beside the user id and token from PlatformConfig, and parseData reads
 * nothing beyond the two status fields.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;

/**
 * 
 * @描述: 将补贴转入钱包
 */
public class WealthButieIntoWallet extends BaseRequest<WealthInfoResult> {

	/**
	 * money, password and type go as given into parameters of the same names when buildParams
	 * runs, so they must be set before then.
	 */
	public String money;
    public String password;
    public String type;

	public WealthButieIntoWallet(IReturnCallback<WealthInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthInfoResult getResultObj() {
		return new WealthInfoResult();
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
		request.addParam("money", money);
		request.addParam("password", password);
		request.addParam("type", type);
	}

	@Override
	protected void parseData(WealthInfoResult result, IResponseItem response) {
		// Only code and msg are read; any data object in the reply is ignored.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
            
		}
	}

	@Override
	protected String getTypeURL() {
		return "switchToWallet/?";
	}

}
