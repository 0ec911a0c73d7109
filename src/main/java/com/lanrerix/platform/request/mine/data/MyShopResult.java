/*
 * A list of MyShopInfo entries, which starts empty, with a code and msg for the reply.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MyShopResult extends CommonResult {
	public ArrayList<MyShopInfo> shopList = new ArrayList<MyShopInfo>();
	public int code;
	public String msg;
}
