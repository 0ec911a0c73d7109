/*
 * Plain data holder for one member's profile as returned by the server. It carries personal
 * details, grade and commission values, VIP and sharing fields, and a list of grade entries. Every
 * field is a string except code and the list. It extends CommonResult, so it can move through the
 * same result path as other responses.
 */
package com.lanrerix.platform.request.member.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;

public class MemberItem extends CommonResult{
	
	public int code;
	public String msg;
	public String name;
	public String sex;
	public String birthday;
	public String mobile;
	public String weixin;
	public String headimage;
	public String thumb;
	public String abount;
	public String currentgrade;
	public String phone_fee;
	public String phone_expired_time;
	public String recommended_fee;
	public String exchange_fee;
	public String from_user2;
	public String gradeid;
	public String official_no;
	public String phone_fee_expired;
	public String agentSpecialRight;
	public String sellerSpecialRight;
	public String vip_code;
	public String vip_name;
	public String vip_pic;
	public String commissionFirst;
	public String commissionSecond;
	public String commissionThird;
	public String commissionFirstTitle;
	public String commissionSecondTitle;
	public String commissionThirdTitle;
	public String help_address;
	/**
	 * Starts as an empty list rather than null, so readers can iterate it even when no grade
	 * entries were filled in.
	 */
	public ArrayList<Gradinfo> gradeList = new ArrayList<Gradinfo>();
	
	public String share_title;
	public String share_desc;
	public String share_thumb;
	public String share_url;
	public String share_get;
	public String shareurl;
	public String is_bind;
	public String is_gudong;
	public String gudong_balance;
}
