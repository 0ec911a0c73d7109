/*
 * Fetches four string values for sharing in one JSON GET and stores them on a ShareItem. The
 * parameters are fixed literals, and the reply's data object is read by pipe paths into the
 * weixin, weibo, friends and message fields.
 */
package com.lanrerix.platform.request.newplatform.msg;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.msg.data.ShareItem;

public class RequestSharemsg extends BaseRequest<ShareItem> {

	public RequestSharemsg(IReturnCallback<ShareItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShareItem getResultObj() {
		return new ShareItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// The category id is fixed at 5 here.
		request.addParam("cate_id", "5");
	}

	@Override
	protected void parseData(ShareItem result, IResponseItem responseItem) {
		// Result data that is not a BaseItem leaves code 0 and all four strings null.
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// Each value is a direct child of the data object.
			result.weixin = resultItem.getString("data|weixin");
			result.weibo = resultItem.getString("data|weibo");
			result.friends = resultItem.getString("data|friends");
			result.message = resultItem.getString("data|message");
		}
	}

	@Override
	protected String getTypeURL() {
		// Gives the path .../Api2/?act=share_cat& once joined in buildParams.
		return "?act=share_cat&";
	}

}
