/*
 * Sends a GET call that pairs the stored user id and token with a bank id taken from account_id.
 * It reads back only code and msg into a CashinfoResult. Set account_id before the request is
 * built, since buildParams reads it then.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;

public class RequestDefaultBusinessAccount extends BaseRequest<CashinfoResult> {
    /**
     * Sent under the parameter name bank_id, so the field name and the name used in the query
     * differ.
     */
    public  String account_id;


    public RequestDefaultBusinessAccount(IReturnCallback<CashinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected CashinfoResult getResultObj() {
		return new CashinfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

        // No submodule parameter is added here. The user id comes from PlatformConfig, not from a
        // field.
        request.addParam("user_id", PlatformConfig.getString("userid"));
        request.addParam("bank_id", account_id);
        request.addParam("token", PlatformConfig.getString("token"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(CashinfoResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		// Only the status pair is read; a reply of any other type leaves the result unchanged.
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
			result.msg = ((BaseItem)response.getResultData()).getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "setDefaultAccount?";
	}

	}
