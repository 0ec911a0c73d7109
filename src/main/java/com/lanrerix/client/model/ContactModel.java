/*
 * Holds one contact for list display: id, name, a list of NumberModel numbers, pinyin spellings, a
 * section letter with its show flag, and a selection state. Fields sit behind plain getters and
 * setters, and getFullNumber searches the phone list for the first number containing a typed
 * string.
 */
package com.lanrerix.client.model;

import java.util.ArrayList;

public class ContactModel {
	private long id;
	private String name;
	private ArrayList<NumberModel> phoneList;
	private String callNo;
	private String pinyin;
	private String jianpin;
	private String firstLetter;
	private boolean showLetter;
	private String fullnumber;// 当列表项点击的时候，会把当前联系人的展示电话号码附上
	private int selectState = 0; // 用于表示多选列表项列表中某项被勾选的状态

	public int getSelectState() {
		return selectState;
	}

	public void setSelectState(int selectState) {
		this.selectState = selectState;
	}

	public String getFullnumber() {
		return fullnumber;
	}

	public void setFullnumber(String fullnumber) {
		this.fullnumber = fullnumber;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getPhoneList and
	 * getFullNumber.
	 */
	public void setPhoneList(ArrayList<NumberModel> phoneList) {
		this.phoneList = phoneList;
	}

	public ArrayList<NumberModel> getPhoneList() {
		return phoneList;
	}

	public void setCallNo(String callNo) {
		this.callNo = callNo;
	}

	public String getCallNo() {
		return callNo;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}

	public String getJianpin() {
		return jianpin;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setShowLetter(boolean showLetter) {
		this.showLetter = showLetter;
	}

	public boolean getShowLetter() {
		return showLetter;
	}

	/**
	 * 返回第一个包含 matchStr 的号码，没有则返回 null
	 */
	public String getFullNumber(String matchStr) {
		// A null phone list yields null instead of an exception, and entries whose number is null
		// are skipped.
		if (phoneList != null) {
			for (NumberModel model : phoneList) {
				// contains is a substring match, and list order decides between several matches:
				// with numbers 13800 and 13912, matchStr "39" returns 13912 and "1" returns 13800.
				// A null matchStr throws NullPointerException once a non-null number is reached.
				if (model.number != null && model.number.contains(matchStr)) {
					return model.number;
				}
			}
		}
		return null;
	}

}
