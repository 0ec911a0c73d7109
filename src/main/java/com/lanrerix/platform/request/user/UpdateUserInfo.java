/*
 * Sends profile edits as a GET. Each of the six public fields becomes a query parameter beside the
 * token kept in PlatformConfig, and parseData keeps only the reply's code and message. The fields
 * are read only inside buildParams, so they must be assigned before the request is built.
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
 * 修改个人资料
 */
public class UpdateUserInfo extends BaseRequest<UserInfoResult> {
	public String nick;
	public String region;
	public String birthday;
	public String sex;
	public String sing;
	public String head;

	public UpdateUserInfo(IReturnCallback<UserInfoResult> callBack) {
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
		request.addParam("op","update");
		request.addParam("token", PlatformConfig.getString("token"));
		// Each field goes out under the same name as its member, with the value exactly as the
		// caller set it, null included.
		request.addParam("nick",nick);
		request.addParam("region",region);
		request.addParam("birthday",birthday);
		request.addParam("sex",sex);
		request.addParam("sing",sing);
		request.addParam("head",head);
	}

	@Override
	protected void parseData(UserInfoResult result, IResponseItem response) {
		// A reply whose data is not a BaseItem leaves code 0 and msg null in the result.
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=userinfo&";
	}
}
