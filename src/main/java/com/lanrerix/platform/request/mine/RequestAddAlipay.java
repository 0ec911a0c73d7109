/*
 * Submits a new account record built from the caller-set fields, along with user_id and token from
 * PlatformConfig. buildParams sends the fields as GET parameters to addalipay/?. parseData keeps
 * only code and msg from the reply, in a PublicResult.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class RequestAddAlipay extends BaseRequest<PublicResult> {
	public String bank_type;// 账户类型
	/**
	 * type_id is sent unchanged; buildParams reads it at build time like the other public fields.
	 */
	public String type_id;
	public String bank_name;// 银行名称
	public String bank_num;
	public String bank_user;// 开户姓名

	public RequestAddAlipay(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		// The address ends in addalipay/? from getTypeURL.
		request.setUrl("http://www.api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id",
				PlatformConfig.getString("userid"));
		request.addParam("token",
				PlatformConfig.getString("token"));
		request.addParam("bank_type", bank_type);
		request.addParam("type_id", type_id);
		request.addParam("bank_name", bank_name);
		request.addParam("bank_num", bank_num);
		request.addParam("bank_user", bank_user);
		// bank_num is sent a second time under the name bank_num_two, so the two parameters always
		// carry the same value.
		request.addParam("bank_num_two", bank_num);

	}

	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		// A null or non-object reply returns early and leaves code and msg unset.
		if (!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem data = (BaseItem) response.getResultData();
		result.code = data.getInt("code");
		result.msg = data.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "addalipay/?";
	}
}
