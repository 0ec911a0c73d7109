/*
 * Logs a user in by sending msisdn as username and password, together with weid and a fixed
 * top_id, as a JSON GET to the login/? path. parseData copies the access token, the user and role
 * ids, weid, from_user and avatar from the reply into a UserAuthResult.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class UserLogin extends BaseRequest<UserAuthResult> {
	/**
	 * Both msisdn and password must be set before buildParams runs, and they are sent under the
	 * names username and password.
	 */
	public String msisdn;//用户名
	public String password;//密码


	public UserLogin(IReturnCallback<UserAuthResult> callBack) {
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
		request.addParam("username",msisdn);
		request.addParam("password",password);
		request.addParam("weid",PlatformConfig.getString("weid"));
		// top_id is always sent as the literal string "11", regardless of any field value.
		request.addParam("top_id","11");
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.id = resultItem.getString("data|u_id");
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// The access_token value is stored as result.token, and the avatar comes from the
			// longer data|tj_user|avatar path.
			result.token = resultItem.getString("data|access_token");
			result.consumer_id = resultItem.getString("data|consumer_id");
		    result.company_id = resultItem.getString("data|company_id");
			result.manager_id = resultItem.getString("data|manager_id");
			result.member_id = resultItem.getString("data|member_id");

			result.weid= resultItem.getString("data|weid");
			result.from_user= resultItem.getString("data|from_user");
			result.avatar= resultItem.getString("data|tj_user|avatar");

		}
	}

	@Override
	protected String getTypeURL() {
		return "login/?";
	}
}
