/*
 * Fetches register-page options with a JSON GET to the register_page action, sending only the
 * submodule and weid, and stores the reply in a UserAuthResult. parseData copies code and msg plus
 * the is_verify and is_regions values, both kept as strings.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class RequestYoNCode extends BaseRequest<UserAuthResult> {
	public RequestYoNCode(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		// No token is sent, so this call depends only on the weid from PlatformConfig.
		request.addParam("weid",PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Only these two data fields are filled, and every other UserAuthResult field stays as
			// getResultObj created it.
			result.is_verify = resultItem.getString("data|is_verify");
			result.is_regions = resultItem.getString("data|is_regions");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=register_page&";
	}
}
