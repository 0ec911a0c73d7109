/*
 * Submits a feedback entry. The caller sets title, and the request sends it with op=add, weid and
 * token as a JSON GET to the suggestion action. parseData keeps only code and msg, so the outcome
 * is judged from those two fields alone.
 */
package com.lanrerix.platform.request.newplatform.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackItem;

public class RequestFeedBack extends BaseRequest<FeedBackItem> {
	/**
	 * This field is read in buildParams, so it must be assigned before the request parameters are
	 * built.
	 */
	public String title;

	public RequestFeedBack(IReturnCallback<FeedBackItem> callBack) {
		super(callBack);
	}

	@Override
	protected FeedBackItem getResultObj() {
		return new FeedBackItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule","shangmeng");
		// The same ?act=suggestion& endpoint serves RequestFeedBackQuestion, and op=add is what
		// distinguishes this call from that listing call.
		request.addParam("op","add");
		request.addParam("weid",PlatformConfig.getString("weid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("title",title);
	}

	@Override
	protected void parseData(FeedBackItem result, IResponseItem response) {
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
