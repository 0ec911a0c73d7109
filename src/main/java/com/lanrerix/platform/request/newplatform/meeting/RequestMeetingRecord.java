/*
 * Lists the user's meetings: act=meeting with op=get. It needs no caller-set fields, because weid
 * and token both come from PlatformConfig. parseData keeps the status code, message and the two
 * help values, and builds one MeetingRecordModel for each entry of data|meetinglist.
 */
package com.lanrerix.platform.request.newplatform.meeting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约记录-列表
 */
public class RequestMeetingRecord extends BaseRequest<MeetingRecordItem> {
	
	/**
	 * With no public fields to set, the request is ready once constructed.
	 */
	public RequestMeetingRecord(IReturnCallback<MeetingRecordItem> callBack) {
		super(callBack);
	}

	@Override
	protected MeetingRecordItem getResultObj() {
		return new MeetingRecordItem();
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
		// op=get picks the list among the act=meeting operations.
		request.addParam("op", "get");
	}

	@Override
	protected void parseData(MeetingRecordItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// The help values are read whether or not the list is present.
			result.meeting_help = resultItem.getString("data|meeting_help");
			result.meeting_help_url = resultItem.getString("data|meeting_help_url");
			List<BaseItem> recordlist = resultItem.getItems("data|meetinglist");
			// recordlist is created only when meetinglist exists, so a missing list leaves it
			// untouched and an empty one yields an empty ArrayList.
			if (recordlist !=null) {
				result.recordlist = new ArrayList<MeetingRecordModel>();
				for (BaseItem bItem : recordlist) {
					MeetingRecordModel mRecord = new MeetingRecordModel();
					mRecord.id = bItem.getString("id");
					mRecord.datetime = bItem.getString("datetime");
					mRecord.title = bItem.getString("title");
					mRecord.callee = bItem.getString("callee");
					mRecord.caller = bItem.getString("caller");
					// calleenumber is copied alongside callee; caller has no matching number field
					// here.
					mRecord.calleenumber = bItem.getString("calleenumber");
					result.recordlist.add(mRecord);
				}
			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=meeting&";
	}


}
