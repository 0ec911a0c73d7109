/*
 * One message record with its text, read flag, type description and time; every field but code is
 * a string.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MsgInfo extends CommonResult {
	public String id;
	public String user_id;
	public String message ;
	public String sub_message;
	public String is_read;
	public String msg_type_des;
	public String create_time ;

	public int code;
	public String msg;
}
