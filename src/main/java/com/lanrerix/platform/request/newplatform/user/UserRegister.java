/*
 * Registers a user by phone. The caller sets the public fields, buildParams sends them with type=1
 * as a JSON GET to regbyphone/?, and parseData returns the access token, user id, role ids and
 * phone in a UserAuthResult. Nothing is read from PlatformConfig, so apart from the constant type
 * every value comes from fields set on the instance.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 用户注册
 */
public class UserRegister extends BaseRequest<UserAuthResult> {
      /**
       * account, code, password, phonecode, tjren and cytype are read in buildParams and sent
       * under the names given there, for example account as phone and code as valid.
       */
      public String account,code,password,phonecode,tjren,cytype,regions;
	public UserRegister(IReturnCallback<UserAuthResult> callBack) {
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

		request.addParam("type","1");//type: 1手机注册
		request.addParam("phone",account);
		request.addParam("password",password);
		request.addParam("valid",code);
		request.addParam("phonecode",phonecode);
		request.addParam("tjren",tjren);
		request.addParam("cytype",cytype);//主营行业
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			// code and msg are set first and the data fields after, and all of them are skipped
			// when the response is not a BaseItem.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			result.token = resultItem.getString("data|access_token");
			result.u_id = resultItem.getString("data|u_id");

			result.company_id = resultItem.getString("data|company_id");
			result.consumer_id = resultItem.getString("data|consumer_id");
			result.manager_id = resultItem.getString("data|manager_id");
			result.phone= resultItem.getString("data|phone");

		}
	}

	@Override
	protected String getTypeURL() {
		return "regbyphone/?";
	}
}
