/*
 * Binds a phone number to the account. The caller sets phone, phonecode and password. buildParams
 * adds user_id and token from PlatformConfig and sends everything to addphone/?. parseData reads
 * only the reply's code and msg.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class RequestAddPhone extends BaseRequest<PublicResult> {
	/**
	 * Read by buildParams at build time, so it must be set before the request is built.
	 */
	public String phone;
	public String phonecode;
	public String password;


	public RequestAddPhone(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		// The address ends in addphone/? from getTypeURL.
		request.setUrl("http://www.api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id",
				PlatformConfig.getString("userid"));
		request.addParam("token",
				PlatformConfig.getString("token"));
		// The three caller fields are sent under their own names, with no local checks.
		request.addParam("phone", phone);
		request.addParam("phonecode", phonecode);
		request.addParam("password", password);

	}

	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		// A null or non-object reply returns with no fields filled.
		if (!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem data = (BaseItem) response.getResultData();
		result.code = data.getInt("code");
		result.msg = data.getString("msg");

	}

	@Override
	protected String getTypeURL() {
		return "addphone/?";
	}
}
