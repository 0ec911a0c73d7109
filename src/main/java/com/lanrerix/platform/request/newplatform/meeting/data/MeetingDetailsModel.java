/*
 * One detail row of a meeting, with every field kept as a string; the no-argument constructor adds
 * nothing beyond the superclass call.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

public class MeetingDetailsModel {
	public String id;
	public String meetingid;
	public String orderid;
	public String state;
	public String hold_time;
	public String msg;
	public String create_time;

	public MeetingDetailsModel() {
		super();
	}

}
