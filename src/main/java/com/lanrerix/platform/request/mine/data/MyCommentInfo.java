/*
 * Holds one comment with the shop, order and location data around it, including stars, three
 * picture URLs and coordinates. Every field but code is a string, so values such as stars,
 * longitude or money must be parsed by whoever reads them.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MyCommentInfo extends CommonResult {
	public String id;
	public String shop_img;
	public String name;
	public String create_time;
	public String address;
	public String comment;
	public String stars;
	public String is_command ;
	public String command_des ;
	
	public String cat_words ;
	public String order_id ;
	public String company_id ;
	
	public String longitude ;
	public String latitude ;
	public String distance ;
	public String nickname ;
	public String phone  ;
	public String city_id  ;
	public String money   ;
	public String kindly_reminder    ;
	public String phone_fee  ;
	public String pic1_url  ;
	public String pic2_url  ;
	
	public String pic3_url  ;
	public String odr_time  ;
	public String orderstr  ;
	public String avg  ;
	public String is_check  ;
	
	public int code;
	public String msg;
}
