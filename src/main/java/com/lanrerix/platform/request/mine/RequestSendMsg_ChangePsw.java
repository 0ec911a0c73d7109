/*
 * Sends the phone field to check_phone2 alongside the stored user_id and token, then keeps only
 * code and msg from the reply in a MsgResult. Set phone before buildParams runs, since that method
 * reads it. Parameters and parsing are the same as RequestSendMsg_Account and
 * RequestSendMsg_FindPsw; only the endpoint path returned by getTypeURL differs.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MsgResult;

public class RequestSendMsg_ChangePsw extends BaseRequest<MsgResult> {

	public String phone;

	public RequestSendMsg_ChangePsw(IReturnCallback<MsgResult> callBack) {
		super(callBack);
	}

	@Override
	protected MsgResult getResultObj() {
		return new MsgResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));

		request.addParam("phone", phone);
	}

	@Override
	protected void parseData(MsgResult result, IResponseItem response) {
		// If the result data is not a BaseItem, code and msg are not written and the MsgResult
		// keeps its initial state.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();

			result.code = item.getInt("code");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "check_phone2/?";
	}

}
