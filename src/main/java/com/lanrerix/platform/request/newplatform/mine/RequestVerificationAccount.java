/*
 * Checks a secondary password against the API and reads back only a status code and a message. The
 * caller sets passwordtwo before the parameters are built, and buildParams sends it as a JSON GET
 * together with the user id and token from PlatformConfig.
 */
package com.lanrerix.platform.request.newplatform.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.mine.data.VerificationResult;

public class RequestVerificationAccount extends
		BaseRequest<VerificationResult> {
	/**
	 * Must be set before buildParams runs; it is passed to the passwordtwo parameter as it stands.
	 */
	public String passwordtwo;

	public RequestVerificationAccount(
			IReturnCallback<VerificationResult> callBack) {
		super(callBack);
	}

	@Override
	protected VerificationResult getResultObj() {
		return new VerificationResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("passwordtwo", passwordtwo);
		request.addParam("user_id", PlatformConfig.getString("userid"));
		// Like RequestMine, the user id and token come from PlatformConfig at build time.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(VerificationResult result,
			IResponseItem responseItem) {
		// A reply that is not a BaseItem leaves code at 0 and msg null.
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	// URL
	@Override
	protected String getTypeURL() {
		// Gives the full path .../Api2/check_passwordtwo? once joined in buildParams.
		return "check_passwordtwo?";
	}

}
