/*
 * One recommended entry linking a consumer_id and company_id to a name, phone, image and creation
 * time; all fields but code are strings.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class RecomInfo extends CommonResult {
	public String consumer_id;
	public String company_id;
	public String company_name;
	public String create_time ;
	public String name ;
	public String phone ;
	public String imgsrc ;
	
	public int code;
	public String msg;
}
