/*
 * Sends a GET call carrying an account id, a phone number and a validation code together with the
 * stored token. Only the reply's code and msg are kept, in a CashinfoResult. The three public
 * fields must be set before buildParams runs, since it reads them at that point and performs no
 * validation of its own.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;

public class RequestCash extends BaseRequest<CashinfoResult> {
    /**
     * Inputs copied into the query by buildParams; none is checked here for null or format.
     */
    public  String account_id;
    public  String phone_num;
    public  String valid_code;

    public RequestCash(IReturnCallback<CashinfoResult> callBack) {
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
        request.addParam("submodule", "shangmeng");
        request.addParam("account_id", account_id);
        request.addParam("phone_num", phone_num);
        request.addParam("valid_code", valid_code);
        request.addParam("token", PlatformConfig.getString("token"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(CashinfoResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		// A reply that is not a BaseItem leaves code and msg at the values the new CashinfoResult
		// starts with.
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
			result.msg = ((BaseItem)response.getResultData()).getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=fanstakecash&";
	}

	}
