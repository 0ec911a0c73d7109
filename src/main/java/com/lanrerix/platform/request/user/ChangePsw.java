package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 修改登录密码，code为0表示成功
 */
public class ChangePsw extends BaseRequest<UserAuthResult> {
	public String phoneNO;// 手机号
	public String oldPsw;
	public String newPsw;

	public ChangePsw(IReturnCallback<UserAuthResult> callBack) {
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
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("msisdn",phoneNO);
		request.addParam("oldpassword",oldPsw);
		request.addParam("password",newPsw);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "changepsw/?";
	}
}
