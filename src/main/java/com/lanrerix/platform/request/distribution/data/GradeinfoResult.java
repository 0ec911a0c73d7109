/*
 * Result of a member grade query, holding code, msg, the current grade code and a list of Gradinfo
 * entries that starts empty.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 会员等级列表
 */
public class GradeinfoResult extends CommonResult {
	public int code;
	public String msg;
	public String gradecode;//当前等级
	public ArrayList<Gradinfo> gradinfoList = new ArrayList<Gradinfo>();
}
