/*
 * Holds a status code, a message, descriptive text, money and card number strings, and a list of
 * bank accounts.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class RewardResult extends CommonResult {
	public int code;
	public String msg;
	public String description;
	public String keyword;
	public String title;
	/**
	 * Starts as an empty list rather than null.
	 */
	public ArrayList<BankInfo> bankList = new ArrayList<BankInfo>(); 
	public String money;
	public String banknum;
}
