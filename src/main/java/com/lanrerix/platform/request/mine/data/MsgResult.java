/*
 * Collects message records in three lists, recordList, cp_recordList and mn_recordList, alongside
 * string counters and code and msg.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MsgResult extends CommonResult {
	/**
	 * Each list starts empty, so readers can iterate without a null check unless the list is
	 * reassigned.
	 */
	public ArrayList<MsgInfo> recordList = new ArrayList<MsgInfo>();
	public ArrayList<MsgInfo> cp_recordList = new ArrayList<MsgInfo>();
	public ArrayList<MsgInfo> mn_recordList = new ArrayList<MsgInfo>();

	public String  cptjnum;
	public String  cstjnum;
	
	public String  cstjnum1;
	public String  cstjnum2;
	public String  cstjnum3;
	
	public String csp;
	public String cpp;
	public String mnp;
	
	public int code;
	public String msg;
}
