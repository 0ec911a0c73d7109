/*
 * Requests an SMS verification code with a GET, sending the phone and type set by the caller.
 * Unlike the shop requests, its base URL is fixed in code rather than read from PlatformConfig,
 * and it also sets a JSON body type. parseData fills a CodeItem with code, msg and the phonecode
 * found under data.
 */
package com.lanrerix.platform.request.market.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.user.data.CodeItem;

/**
 * 获取短信验证码
 */
public class RequestCode extends BaseRequest<CodeItem> {

	public String phone;//手机号
	public String type;//1注册

	public RequestCode(IReturnCallback<CodeItem> callBack) {
		super(callBack);
	}

	@Override
	protected CodeItem getResultObj() {
		return new CodeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("phone", phone);
		request.addParam("type", type);
	}

	@Override
	protected void parseData(CodeItem result, IResponseItem response) {
		// If the response is not a BaseItem, code stays 0 and msg and phonecode stay null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.phonecode = item.getString("data|phonecode");
		}
	}

	@Override
	protected String getTypeURL() {
		return "sendcode/?";
	}

}
