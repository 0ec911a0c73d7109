/*
 * Loads the user's recommendation info with a GET to a fixed base URL plus the recommend query
 * path, sending submodule and the configured token and weid. parseData reads code and msg from the
 * top level, and tjren, qrcode and shareurl from under data, into a RecommendItem.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.RecommendItem;

/**
 * 我的推荐：推荐人、推荐二维码和推荐链接
 */
public class RequestRecommend extends BaseRequest<RecommendItem> {

	public RequestRecommend(IReturnCallback<RecommendItem> callBack) {
		super(callBack);
	}

	@Override
	protected RecommendItem getResultObj() {
		return new RecommendItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("weid", PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(RecommendItem result, IResponseItem response) {
		// No fields are set by the caller. If the reply is not a BaseItem, code stays 0 and the
		// strings stay null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.tjren = resultItem.getString("data|tjren");
			result.qrcode = resultItem.getString("data|qrcode");
			result.shareurl = resultItem.getString("data|shareurl");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=recommend&";
	}
}
