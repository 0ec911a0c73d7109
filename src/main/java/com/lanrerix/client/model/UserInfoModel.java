/*
 * Getter/setter bean holding six string fields of a user profile edit. No validation or formatting
 * happens here.
 */
package com.lanrerix.client.model;

/**
 * 修改个人资料时提交的用户信息
 */
public class UserInfoModel {
	private String nick;
	private String region;
	/**
	 * Kept as a plain string; no date format is enforced here.
	 */
	private String birthday;
	private String sex;
	private String sing;// 个性签名
	private String head;// 头像地址

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSing() {
		return sing;
	}

	public void setSing(String sing) {
		this.sing = sing;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}
}
