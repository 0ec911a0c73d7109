/*
 * Fetches the settings for the user named by the stored user_id. buildParams sends only the shared
 * submodule, user_id and token parameters, so no field has to be set first. parseData copies code,
 * msg and nine profile strings out of the response's data object into a SettingResult.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.SettingResult;

public class RequestMySetting extends BaseRequest<SettingResult> {

	public RequestMySetting(IReturnCallback<SettingResult> callBack) {
		super(callBack);
	}

	@Override
	protected SettingResult getResultObj() {
		return new SettingResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(SettingResult result, IResponseItem response) {
		// When the response data is not a BaseItem, nothing is written and the SettingResult stays
		// as getResultObj created it, so its fields must not be read as filled.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			// Keys such as data|real_name reach a field inside the response's data object; level
			// and level2 are read as strings, not numbers.
			result.real_name = item.getString("data|real_name");
			result.qq = item.getString("data|qq");
			result.avatar = item.getString("data|avatar");
			result.nick_name = item.getString("data|nick_name");
			result.email = item.getString("data|email");
			result.level = item.getString("data|level");
			result.level2 = item.getString("data|level2");
			result.user_name = item.getString("data|user_name");
			result.phone = item.getString("data|phone");
		}
	}

	@Override
	protected String getTypeURL() {
		return "setting/?";
	}
}
