package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserPswInfo;

/**
 * 找回密码：code为1表示密码已短信发送，为0时msg中带密码
 */
public class FindPsw extends BaseRequest<UserPswInfo> {
	public String msisdn;// 手机号

	public FindPsw(IReturnCallback<UserPswInfo> callBack) {
		super(callBack);
	}

	@Override
	protected UserPswInfo getResultObj() {
		return new UserPswInfo();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		request.addParam("msisdn",msisdn);
	}

	@Override
	protected void parseData(UserPswInfo result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.msisdn = resultItem.getString("data|msisdn");
			result.password = resultItem.getString("data|password");
		}
	}

	@Override
	protected String getTypeURL() {
		return "findpsw/?";
	}
}
