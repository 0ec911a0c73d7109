/*
 * Ad list reply; its code and msg hide CommonResult's fields of the same names.
 */
package com.lanrerix.platform.request.ad.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 广告列表返回
 */
public class AdResult extends CommonResult {
	public int code;
	public String msg;
	public String appver;//客户端版本
	public String audio;//提示音
	/**
	 * Starts as an empty list.
	 */
	public ArrayList<AdItem> adList = new ArrayList<AdItem>();
}
