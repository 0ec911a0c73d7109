/*
 * One shop entry with its images, text, address, company name and two check flags, is_check and
 * is_check2. Distance is text, like every field but code.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MyShopInfo extends CommonResult {
	public String id;
	public String shop_id;
	public String shoppic_url;
	public String name;
	public String context;
	public String pic1_url;
	public String pic2_url;
	public String pic3_url;
	public String create_time;
	public String address;
	public String title;
	public String img;
	public String company_name;
	public String is_check;
	public String is_check2;
	
	public String distance;
	public int code;
	public String msg;
}
