/*
 * Changes the title of one meeting: act=meeting with op=edit, the caller-set meetingid and title,
 * and weid and token from PlatformConfig. Only code and msg are parsed back.
 */
package com.lanrerix.platform.request.newplatform.meeting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingEditItem;

/**
 * 预约编辑
 */
public class RequestMeetingEdit extends BaseRequest<MeetingEditItem> {
	
	/**
	 * Both are sent as given when buildParams runs, so assign them first.
	 */
	public String meetingid;
	public String title;
	
	public RequestMeetingEdit(IReturnCallback<MeetingEditItem> callBack) {
		super(callBack);
	}

	@Override
	protected MeetingEditItem getResultObj() {
		return new MeetingEditItem();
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
		request.addParam("op", "edit");
		request.addParam("meetingid", meetingid);
		// title here is the new value; nothing else about the meeting is sent.
		request.addParam("title", title);
	}

	@Override
	protected void parseData(MeetingEditItem result, IResponseItem response) {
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
