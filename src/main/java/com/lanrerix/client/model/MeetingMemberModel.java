/*
 * Holds a meeting member's name and phone number as two public strings.
 */
package com.lanrerix.client.model;

public class MeetingMemberModel {
	public String name; // 姓名
	public String phone; // 电话号码
}
