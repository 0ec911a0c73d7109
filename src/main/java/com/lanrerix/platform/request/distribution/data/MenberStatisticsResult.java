/*
 * Result of a member statistics query, holding code, msg and a list of MemberNum rows that starts
 * empty rather than null.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员统计返回
 */
public class MenberStatisticsResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MemberNum> membernumList = new ArrayList<MemberNum>();
}
