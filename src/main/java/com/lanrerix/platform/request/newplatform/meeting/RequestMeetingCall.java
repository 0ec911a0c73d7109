/*
 * Asks the server to place a call for a meeting: the caller sets meetingid, callnumber and title,
 * while weid, token and the user's phone number come from PlatformConfig. parseData keeps the
 * status code and message plus orderid and showno.
 */
package com.lanrerix.platform.request.newplatform.meeting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingCallItem;

/**
 * 手机预约回拨
 */
public class RequestMeetingCall extends BaseRequest<MeetingCallItem> {
	
	public String meetingid;
	
	public String callnumber;
	
	public String title;
	
	public RequestMeetingCall(IReturnCallback<MeetingCallItem> callBack) {
		super(callBack);
	}

	@Override
	protected MeetingCallItem getResultObj() {
		return new MeetingCallItem();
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
		request.addParam("meetingid", meetingid);
		// The mobile parameter cannot be set on this request; it is read from PlatformConfig under
		// user_phoneno at build time.
		request.addParam("mobile", PlatformConfig.getString("user_phoneno"));
		request.addParam("callnumber", callnumber);
		request.addParam("title", title);
	}

	@Override
	protected void parseData(MeetingCallItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// orderid and showno are read at the top level of the reply, beside code and msg, not
			// under data.
			result.orderid = resultItem.getString("orderid");
			result.showno = resultItem.getString("showno");
		}
	}

	@Override
	protected String getTypeURL() {
		// Uses its own callmeeting act, unlike the other meeting requests, which share act=meeting
		// and differ by op.
		return "?act=callmeeting&";
	}

}
