/*
 * Holds one meeting's reply: status code, message, title, caller, callee, time and id, plus a list
 * of detail rows kept as MeetingDetailsModel.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MeetingDetailsItem extends CommonResult {
	public int code;
	public String msg;
	public String title;
	public String caller;
	public String callee;
	public String datetime;
	public String id;
	public ArrayList<MeetingDetailsModel> detaillist;

}
