/*
 * Holds a meeting call reply: status code, message, order id and show number.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MeetingCallItem extends CommonResult {
	public int code;
	public String msg;
	public String orderid;
	public String showno;

}
