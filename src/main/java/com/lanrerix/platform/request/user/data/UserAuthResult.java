/*
 * Holds the fields of a user authentication response as public mutable fields on a CommonResult
 * subclass; callers write and read them directly and nothing here validates them. Two fields start
 * with non-null defaults: code is -100 and adList is an empty list. The fields cover session and
 * identity, version and update info, SIP settings, payment keys, sharing texts and call prefixes,
 * and toString prints only a chosen subset of them.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;

/**
 * 用户认证
 * 
 */
public class UserAuthResult extends CommonResult {
	public String is_regions;
	public String audio;
	public String rollmsg;
	// 短信验证码
	public String codestr;
	//认证
	public int code =-100;
	public String msg;
	public String phone;
	/**
	 * 功能模块是否可用：1，是；0否
	 */
	public String phone_fee;
	/**
	 * 商家编号 
	 */
	public String number;
	/**
	 * 登陆密码
	 */
	public String password;
	public String token;
	public String from_user;
	/**
	 * 是否实名认证： 1已验证 0未验证
	 */
	public String is_verify;
	public String manager_id;
	public String avatar;
	public String user_phone;// 手机号
	public String phone_expired_time;
	public String user_name;// 真实姓名或者昵称
	public String expired_time;// 过期时间
	public String u_id;//此次登陆的ID 
	public String company_id;
	public String member_id;
	public String consumer_id;

	// 版本
	public String appver;
	public String adsver;
	public String host;

	// 商盟
	public String sipacct; // sip账号
	public String sippwd; // sip密码
	public String sipip; // sipip
	public String sipport; // sip端口

	/**
	 * Being an int, it reads 0 until assigned, which by the meaning given above counts as not
	 * expired.
	 */
	public int licensestatus;// 许可证是否已过期 1是0否

	public String id;
	public String account;//登陆账号
	public String validatecode;//验证码  
	public String smsflag;
	/**
	 * 是否更新 0为不更新，1为一般更新，2为强制更新， 3为小更新 4最新
	 */
	public int updateType;
	public String updateUrl;
	
	//支付
	public String alipaypartner;
	public String alipayseller;
	public String alipayrsaprivate;
	public String alipayrsapublic;
	public String weixinkey;

	/**
	 * 手机号，即当前的登录账号
	 */
	public String msisdn;
	
	//手机
	public String  tel;//绑定商盟客服电话
	public String wwwsite;
	/**广告列表*/
	public ArrayList<AdItem> adList=new ArrayList<AdItem>();
	/**
	 * 商家微信
	 */
	public String weid;
	/**
	 * 微信分享
	 */
	public String weixinshare;
	/**
	 * 微信朋友圈分享
	 */
	public String weixinfriendshare;
	/**
	 * 微博转发
	 */
	public String weiboshare;
	/**
	 * 短信分享
	 */
	public String smsshare;
	/**
	 * 微博授权的密钥
	 */
	public String weibokey;
	/**
	 * 保密防偷听电话前缀
	 */
	public String showcallprex;
	public String hidecallprex;

	/**
	 * Prints only account, number, password, validatecode, smsflag, the payment keys, tel, wwwsite
	 * and the two call prefixes; token, identity, SIP, version and advert fields are not included.
	 */
	@Override
	public String toString() {
		return "UserAuthResult [account=" + account + ", number=" + number + ", password=" + password + ", validatecode="
				+ validatecode + ", smsflag=" + smsflag + ", alipaypartner=" + alipaypartner + ", alipayseller=" + alipayseller
				+ ", alipayrsaprivate=" + alipayrsaprivate + ", alipayrsapublic=" + alipayrsapublic + ", weixinkey=" + weixinkey
				+ ", tel=" + tel + ", wwwsite=" + wwwsite + ", showcallprex=" + showcallprex + ", hidecallprex=" + hidecallprex
				+ "]";
	}
}
