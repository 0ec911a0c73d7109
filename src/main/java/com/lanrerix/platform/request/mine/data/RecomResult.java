/*
 * Holds five lists of RecomInfo: recordList_tj1 to recordList_tj3, cp_recordList and
 * mn_recordList. It also keeps counters cptjnum, cstjnum and cstjnum1 to cstjnum3 as strings.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class RecomResult extends CommonResult {
	/**
	 * All five lists start empty, so they stay non-null unless a caller assigns null.
	 */
	public ArrayList<RecomInfo> recordList_tj1 = new ArrayList<RecomInfo>();
	public ArrayList<RecomInfo> recordList_tj2 = new ArrayList<RecomInfo>();
	public ArrayList<RecomInfo> recordList_tj3 = new ArrayList<RecomInfo>();
	public ArrayList<RecomInfo> cp_recordList = new ArrayList<RecomInfo>();
	public ArrayList<RecomInfo> mn_recordList = new ArrayList<RecomInfo>();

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
