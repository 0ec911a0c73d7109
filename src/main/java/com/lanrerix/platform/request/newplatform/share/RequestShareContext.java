/*
 * Loads the default share content (link, thumbnail, title, description and remark) for the
 * shangmeng submodule and maps it into a ShareContextItem. buildParams sends weid and token taken
 * from PlatformConfig as parameters of a JSON GET. parseData fills code and msg, then the five
 * share fields from keys under the data|share prefix.
 */
package com.lanrerix.platform.request.newplatform.share;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.share.data.ShareContextItem;

public class RequestShareContext extends BaseRequest<ShareContextItem> {

	public RequestShareContext(IReturnCallback<ShareContextItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShareContextItem getResultObj() {
		return new ShareContextItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		request.addParam("weid", PlatformConfig.getString("weid"));
		// The token is read from PlatformConfig when buildParams runs, so the request carries
		// whatever value the config holds at that moment.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(ShareContextItem result, IResponseItem response) {
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// All five share fields are read from keys with the same data|share prefix, and if the
			// response is not a BaseItem none of them is set.
			result.url = resultItem.getString("data|share|url");
			result.thumb = resultItem.getString("data|share|thumb");
			result.title = resultItem.getString("data|share|title");
			result.desc = resultItem.getString("data|share|desc");
			result.remark = resultItem.getString("data|share|remark");

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=share&";
	}
}
