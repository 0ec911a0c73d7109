package com.lanrerix.client.model;

/**
 * 系统通讯录中的一个联系人（ContactsManager 使用）。id 是 raw contact 的 id，number 为 null 表示没有找到
 */
public class Contact {
	private long id;
	private String name;
	private String number;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}
}
