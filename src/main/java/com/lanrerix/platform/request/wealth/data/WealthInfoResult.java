package com.lanrerix.platform.request.wealth.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * Account summary; every amount and count is a string, so callers parse before comparing or
 * adding.
 */
public class WealthInfoResult extends CommonResult{
	public int code;
	public String msg;//接口状态 	
	public String bz_money;// 普通成员包装币
	public String bz_value;//包装币刷值
	public String bz_can_out;//可兑换
	public String bz_ok_out;
	public String bz_proof;// 普通成员已有凭证号
	public String out_proof;//已提现包装币凭证
	public String ok_proof;//提现成功凭证
	public String waitproofs;//凭证号待审核
	public String	avatar;// 用户头像	
	public String	bz_jifen;// 用户积分
	public String real_name; // 收款人姓名
	public String phone_fee; // 余额
	public String money; // 额度
	public String today_order; // 可刷次数
	public String	ordernum;// 成功刷币次数
	public String order_total;// 总积分
	
}
