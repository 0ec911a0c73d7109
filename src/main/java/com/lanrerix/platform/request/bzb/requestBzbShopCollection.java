/*
 * Sends one shop id to the favorite endpoint and reads back only code and msg into a PublicResult.
 * buildParams adds the user id and token from PlatformConfig, and parseData ignores any response
 * data that is not a BaseItem.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

/**
 * 商户收藏
 * 
 */
public class requestBzbShopCollection extends BaseRequest<PublicResult> {

	/**
	 * Must be set before buildParams runs; it is sent under the parameter name id, not shop_id.
	 */
	public String shop_id;

	public requestBzbShopCollection(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shopservice.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// The endpoint expects the name id here, whereas the other requests in this package send
		// shop_id.
		request.addParam("id", shop_id);

	}

	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "favorite_shop/?";
	}

}
