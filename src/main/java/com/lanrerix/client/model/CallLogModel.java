/*
 * Getter/setter holder for one call-log entry. CallLogAdapter formats `date` as a Date and maps
 * `type` to text.
 */
package com.lanrerix.client.model;

/**
 * 一条通话记录。type 为 CallLog.Calls.TYPE，date 为毫秒时间戳，duration 读取时为秒
 */
public class CallLogModel {
	private long id;
	private String number;
	private String name;
	private int type;
	/**
	 * No unit conversion happens here; the value is stored as set.
	 */
	private long duration;
	/**
	 * CallLogAdapter passes this to `new Date`, so it must be epoch milliseconds.
	 */
	private long date;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
