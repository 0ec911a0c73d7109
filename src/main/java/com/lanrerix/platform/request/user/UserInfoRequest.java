/*
 * Fetches the user's profile. buildParams sends only the stored token with op display. parseData
 * copies code, message and six profile strings from the data object of the reply into a fresh
 * UserInfoResult, the same result type the profile update fills.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserInfoResult;

/**
 * 查询个人资料
 */
public class UserInfoRequest extends BaseRequest<UserInfoResult> {

	public UserInfoRequest(IReturnCallback<UserInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserInfoResult getResultObj() {
		return new UserInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		request.addParam("op","display");
		// The token is read from PlatformConfig each time the request is built, so a token saved
		// after login is picked up.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(UserInfoResult result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Each profile value is read from inside data, one key per UserInfoResult member with
			// the same name.
			result.nick = resultItem.getString("data|nick");
			result.region = resultItem.getString("data|region");
			result.birthday = resultItem.getString("data|birthday");
			result.sex = resultItem.getString("data|sex");
			result.sing = resultItem.getString("data|sing");
			result.head = resultItem.getString("data|head");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=userinfo&";
	}
}
