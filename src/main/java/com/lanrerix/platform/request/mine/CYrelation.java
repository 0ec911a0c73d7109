/*
 * Sends a recommender value to the cyrelationship endpoint as a JSON GET, together with the stored
 * user id and token. It reads back code, msg and a member id into a PublicResult.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class CYrelation extends BaseRequest<PublicResult>{
	/**
	 * Read and sent as tjren in buildParams, so it must be set before the request is built.
	 */
	public String tjren;
	public CYrelation(
			IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		
		// Replaces the request address with the fixed host plus this class's path, which gives a
		// base ending in cyrelationship/?.
		request.setUrl("http://www.merchant.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("tjren", tjren);
	}

	@Override
	protected void parseData(PublicResult obj,
			IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem item = (BaseItem) response.getResultData();
			obj.code = item.getInt("code");
			obj.msg = item.getString("msg");
			// member_id is read from the top level of the reply, beside code and msg, not from
			// under data.
			obj.member_id = item.getString("member_id");
		}
	}

	@Override
	protected String getTypeURL() {
		return "cyrelationship/?";
	}

}
