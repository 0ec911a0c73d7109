/*
 * Flat result holder for the user profile reply. Every value is a string except the int status
 * code. RequestMine fills only code, msg, realname, tjmyname, avatar, msgnum, the share and QR
 * code links, member_id, the level id and name, memberurl and gradeurl, so the other fields stay
 * null after that request.
 */
package com.lanrerix.platform.request.newplatform.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

public class MineItem extends CommonResult {
	public int code;
	public String msg;
	public String id;
	public String platform;
	public String member_id;
	public String from_user;
	public String from_user2;
	public String weid;
	public String version;
	public String levle;
	public String token;
	public String expired_time;
	public String createtime;
	public String signDay;
	public String signStr;
	public String headimage;
	public String province;
	public String city;
	public String birthday;
	public String top_id;
	public String parent_id;
	/**
	 * RequestMine writes the reply's real_name here.
	 */
	public String realname;
	public String tjmyname;
	public String mobile;
	public String operator;
	public String state;
	public String levelid;
	public String levelname;

	public String free_group_id;
	public String is_verify;
	public String user_fee;
	public String register_mcids;
	public String salt;
	public String sex;
	/**
	 * Not set by RequestMine, which uses realname instead.
	 */
	public String real_name;
	public String avatar;
	public String phone_expired_time;
	public String phone_expired_fee;
	public String official_no;
	public String official_site;
	public String help_address;
	public String how_minutes;
	public String brand;

	public String flow_expire_time;
	public String phone_fee;
	public String flow_num;

	public String msgnum;
	public String share_url;
	public String share_title;
	public String share_desc;
	public String share_thumb;
	public String qrcode_url;
	/**
	 * Filled from data|qrcode2|url by RequestMine.
	 */
	public String qrcode_recomment_url;
	public String memberurl;
	public String gradeurl;

}
