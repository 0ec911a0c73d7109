/*
 * Requests the WeChat and QQ keys plus several app flags and agreement values, and returns them in
 * a WXinfo. Unlike the act-based requests, it targets the "weixinkey/?" path. buildParams sends
 * the user id, the token and three ids read from PlatformConfig. parseData copies code, msg and
 * the nine data fields only when the response holds a BaseItem.
 */
package com.lanrerix.platform.request.newplatform.share;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.share.data.WXinfo;

public class RequestWX extends BaseRequest<WXinfo> {

	public RequestWX(IReturnCallback<WXinfo> callBack) {
		super(callBack);
	}

	@Override
	protected WXinfo getResultObj() {
		return new WXinfo();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));

		// Config keys and parameter names differ here: consumer_id, company_id and manager_id go
		// out as cs_id, cp_id and mn_id, just as the userid key above goes out as user_id.
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(WXinfo result, IResponseItem response) {
		Object data = response.getResultData();
		if ((data instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// Every value is read as a string, including is_disable_sanji_fenxiao, so callers must
			// compare it as text rather than as a boolean or number.
			result.wx_appid = resultItem.getString("data|wx_appid");
			result.wx_appsecret = resultItem.getString("data|wx_appsecret");
			result.wx_key = resultItem.getString("data|wx_key");

			result.qq_appid = resultItem.getString("data|qq_appid");
			result.qq_key = resultItem.getString("data|qq_key");

			result.is_disable_sanji_fenxiao = resultItem.getString("data|is_disable_sanji_fenxiao");
			result.start_ads = resultItem.getString("data|start_ads");
			result.portocol = resultItem.getString("data|portocol");
			result.bzb_agreement= resultItem.getString("data|bzb_agreement");

		}
	}

	@Override
	protected String getTypeURL() {
		return "weixinkey/?";
	}
}
