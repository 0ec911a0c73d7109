/*
 * Result holder with only an int status code and a message string.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MeetingDeleteItem extends CommonResult {
	public int code;
	public String msg;

}
