/*
 * Changes the account's mobile number. The caller fills newmobile, valid_code and pass, and
 * buildParams sends them with op=changemobile and the stored token to the user action. parseData
 * reports only code and msg.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.user.data.UpdatePhoneItem;

public class RequestUpdatePhone extends BaseRequest<UpdatePhoneItem> {
	/**
	 * newmobile, valid_code and pass are read when buildParams runs, so all three must be set
	 * before the parameters are built.
	 */
	public String newmobile;
	public String valid_code;
	public String pass;

	public RequestUpdatePhone(IReturnCallback<UpdatePhoneItem> callBack) {
		super(callBack);
	}

	@Override
	protected UpdatePhoneItem getResultObj() {
		return new UpdatePhoneItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		request.addParam("op","changemobile");
		request.addParam("pass",pass);
		request.addParam("newmobile",newmobile);
		// Unlike most requests here, this one sends the token but no weid.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("valid_code",valid_code);
	}

	@Override
	protected void parseData(UpdatePhoneItem result, IResponseItem response) {
		// A response that is not a BaseItem leaves code and msg as the new UpdatePhoneItem had
		// them.
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}
}
