/*
 * Holds a total member count and three vipcount figures, each stored as a string.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 会员人数统计
 */
public class MemberNum {
	public String totalcount;
	public String vipcount1;
	public String vipcount2;
	public String vipcount3;
}
