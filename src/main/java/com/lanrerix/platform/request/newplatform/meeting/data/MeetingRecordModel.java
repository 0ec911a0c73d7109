/*
 * One record row with caller, callee, callee number, title and time, all kept as plain strings.
 */
package com.lanrerix.platform.request.newplatform.meeting.data;

public class MeetingRecordModel {
	public String id;
	public String caller;
	public String callee;
	public String calleenumber;
	public String title;
	public String datetime;

	public MeetingRecordModel() {
		super();
	}

}
