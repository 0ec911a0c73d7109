/*
 * Result fields that a request's parseData fills in; ints left unset stay 0 and strings stay null.
 */
package com.lanrerix.platform.base.data;

/**
 * 请求结果的基类：服务器的返回码和说明，以及回拨返回的线路信息
 */
public class CommonResult {

	public int code;
	public int retcode;
	public String msg;
	public String showphone;
	public String account;
	public String pass;
	public String ip;
}
