/*
 * Mall request result with code, message, ad text and two section lists that start empty rather
 * than null.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MallResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MallDetail> mallList = new ArrayList<MallDetail>();
	public ArrayList<MallDetail> mallbottomList = new ArrayList<MallDetail>();
	public String ads;
}
