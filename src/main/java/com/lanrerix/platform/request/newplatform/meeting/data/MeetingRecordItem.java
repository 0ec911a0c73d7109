/*
 * Holds a record list reply: status code, message, a help text and its link, and the rows as
 * MeetingRecordModel entries.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MeetingRecordItem extends CommonResult {
	public int code;
	public String msg;
	public String meeting_help;
	public String meeting_help_url;
	public ArrayList<MeetingRecordModel> recordlist;

}
