package com.lanrerix.platform.request.race.data;

/**
 * 一条夺宝记录
 */
public class RaceDetail {
	public String title;
	public String nickname;// 中奖人
	public String endtime;
	public String status;// 1进行中 2待揭晓 3已揭晓
	public String period_number;// 期号
	public String allcount;
	public String thumb;
	public String code;// 我的夺宝号码
	public String shop_url;
}
