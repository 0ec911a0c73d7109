/*
 * Holds one shop-list response, with a numeric code, a message text and a list of ShopInfo
 * entries.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class ShopListResult extends CommonResult{
	public int code;
	public String msg;
	public ArrayList<ShopInfo> shoplist;
}
