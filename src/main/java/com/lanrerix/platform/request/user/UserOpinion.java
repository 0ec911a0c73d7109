/*
 * Submits feedback. buildParams sends the text as title, together with the role number, the stored
 * token and weid. parseData reads the reply's code and message into an Opinion, where, per the
 * class comment, code 0 signals success.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.Opinion;

/**
 * 意见反馈，code为0表示成功
 */
public class UserOpinion extends BaseRequest<Opinion> {
	public String opinion;// 意见内容
	/**
	 * Sent as the numeric type parameter; it stays 0 when the caller does not set it.
	 */
	public int type;// 用户角色

	public UserOpinion(IReturnCallback<Opinion> callBack) {
		super(callBack);
	}

	@Override
	protected Opinion getResultObj() {
		return new Opinion();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		request.addParam("op","opinion");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("weid",PlatformConfig.getString("weid"));
		// The feedback text travels under the parameter name title, not opinion.
		request.addParam("title",opinion);
		request.addParam("type",type);
	}

	@Override
	protected void parseData(Opinion result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=suggestion&";
	}
}
