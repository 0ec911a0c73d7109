/*
 * Fetches one meeting with its call records: act=meeting, op=detail and the caller-set meetingid,
 * plus weid and token from PlatformConfig. parseData copies the meeting's id, datetime, title,
 * caller and callee from data|meeting and turns each entry of its records list into a
 * MeetingDetailsModel, in reply order.
 */
package com.lanrerix.platform.request.newplatform.meeting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约详情
 */
public class RequestMeetingDetails extends BaseRequest<MeetingDetailsItem> {

	public String meetingid;

	public RequestMeetingDetails(IReturnCallback<MeetingDetailsItem> callBack) {
		super(callBack);
	}

	@Override
	protected MeetingDetailsItem getResultObj() {
		return new MeetingDetailsItem();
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
		// Same act as delete, edit and record; op=detail is what selects this reply shape.
		request.addParam("op", "detail");
		request.addParam("meetingid", meetingid);
	}

	@Override
	protected void parseData(MeetingDetailsItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			// The meeting fields are read by path, independently of whether the records list
			// exists.
			result.id = resultItem.getString("data|meeting|id");
			result.datetime = resultItem.getString("data|meeting|datetime");
			result.title = resultItem.getString("data|meeting|title");
			result.caller = resultItem.getString("data|meeting|caller");
			result.callee = resultItem.getString("data|meeting|callee");

			List<BaseItem> recordlist = resultItem.getItems("data|meeting|records");
			// detaillist is created only when records exist; without them it keeps whatever value
			// the result object held.
			if (recordlist != null) {
				result.detaillist = new ArrayList<MeetingDetailsModel>();
				for (BaseItem bItem : recordlist) {
					MeetingDetailsModel mRecord = new MeetingDetailsModel();
					mRecord.id = bItem.getString("id");
					mRecord.meetingid = bItem.getString("meetingid");
					mRecord.orderid = bItem.getString("orderid");
					mRecord.create_time = bItem.getString("create_time");
					mRecord.hold_time = bItem.getString("hold_time");
					mRecord.state = bItem.getString("state");
					// Each record carries its own msg, separate from the top-level msg stored
					// above.
					mRecord.msg = bItem.getString("msg");
					result.detaillist.add(mRecord);
				}
			}

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=meeting&";
	}

}
