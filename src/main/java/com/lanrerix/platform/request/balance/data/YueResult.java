package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 余额返回
 * 
 * */
public class YueResult extends CommonResult {
	public int code;//接口状态
	public String msg;//接口状态说明
	public String phone_fee;//语音余额
	public String phone_expired_time;//语音到期时间
	public String expired_time;//余额到期时间
	public String user_fee;//短信余额
	public String type;//语音服务方式
	public String overplus_days;//距离到期时间天数
	public String is_notice;//是否浮层
	public String notice_message;//提示信息
	public String user_phone_fee;//通讯币
	public String chat_time_balance;//余额
	public String chat_expired_time;//到期时间
	public String coin_balance;//通币
	public String freeze_phone_fee;//预冻结通讯币
	public String chat_time_length;//聊天时长
	public String freeze_chat_time_length;//赠送聊天时长
	public String about_url;//官方充值 广告页地址
}
