package com.lanrerix.platform.request.history.data;

/**
 * 一条通话记录
 */
public class CallItem {
	public String callednum;//被叫号码
	public String starttime;//开始时间
	public String billsec;//通话时长（秒）
	public String cost;//费用
}
