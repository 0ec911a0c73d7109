/*
 * Carries the profile strings and the reply code. The profile query fills all of them; the profile
 * update fills only code and message.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 个人资料
 */
public class UserInfoResult extends CommonResult {
	public int code;
	public String msg;
	public String nick;// 昵称
	public String region;// 地区
	public String birthday;
	public String sex;
	public String sing;// 个性签名
	public String head;// 头像地址
}
