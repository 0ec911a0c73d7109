/*
 * Line-transfer info reply: identity and display fields stored as text, plus liststr, an initially
 * empty list of description strings.
 */
package com.lanrerix.platform.request.contact.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 转线信息
 */
public class LineItem extends CommonResult {
	public int code;
	public String msg;
	public String id;
	public String weid;
	public String name;
	public String displayorder;
	public String status;
	public String thumb;
	public String type;
	public ArrayList<String> liststr = new ArrayList<String>();//说明
}
