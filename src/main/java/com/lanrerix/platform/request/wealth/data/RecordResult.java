/*
 * Holds the result of a money-record request: status, page and total strings, and up to five
 * record lists.
 */
package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class RecordResult extends CommonResult{
	public int code;
	public String msg;
	public String csp;
	public String cpp;
	public String mnp;
	public String mbp;
    public String dlmoney;
    public String cstjmoney;
    public String cptjmoney;
    public String mnokmoney;
    public String csokmoney;
	/**
	 * All five lists start empty; WealthTuiJianMore replaces only recordList and cp_recordList,
	 * and only when the server sends those lists, so the other three stay empty there.
	 */
	public ArrayList<RecordInfo> recordList = new ArrayList<RecordInfo>();
	public ArrayList<RecordInfo> cp_recordList = new ArrayList<RecordInfo>();
	public ArrayList<RecordInfo> mn_recordList = new ArrayList<RecordInfo>();
	public ArrayList<RecordInfo> mb_recordList = new ArrayList<RecordInfo>();
	public ArrayList<RecordInfo> tb_recordList = new ArrayList<RecordInfo>();
}
