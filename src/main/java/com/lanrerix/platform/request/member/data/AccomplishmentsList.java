/*
 * Holds one member in the accomplishments list. RequestAccomplishmentss fills every field from
 * each data element except num.
 */
package com.lanrerix.platform.request.member.data;

/**
 * 业绩列表中的一个会员
 */
public class AccomplishmentsList {
	public String id;
	public String moblie;// 会员账号
	public String expired_time;
	public String lastrechargetime;// 最后充值时间，未充值为空
	public String membercount;// 下级会员数
	public String rechargecount;// 充值金额
	public int num;
}
