/*
 * Deletes one meeting by id: a GET with act=meeting and op=delete, carrying weid and token from
 * PlatformConfig. Only the status code and message are taken from the reply, so success has to be
 * judged from code.
 */
package com.lanrerix.platform.request.newplatform.meeting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDeleteItem;

/**
 * 预约删除
 */
public class RequestMeetingDelete extends BaseRequest<MeetingDeleteItem> {

	/**
	 * Sent as given; set it before buildParams runs.
	 */
	public String meetingid;

	public RequestMeetingDelete(IReturnCallback<MeetingDeleteItem> callBack) {
		super(callBack);
	}

	@Override
	protected MeetingDeleteItem getResultObj() {
		return new MeetingDeleteItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl(("http://www.service.example/Api2/" + getTypeURL()));
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("weid", PlatformConfig.getString("weid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// op selects delete among the act=meeting operations that the details, edit and record
		// requests also use.
		request.addParam("op", "delete");
		request.addParam("meetingid", meetingid);
	}

	@Override
	protected void parseData(MeetingDeleteItem result, IResponseItem response) {
		// Other payload types leave result unfilled.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=meeting&";
	}

}
