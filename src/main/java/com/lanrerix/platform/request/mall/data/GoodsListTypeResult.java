/*
 * Goods category request result: code, message and root category list, extending CommonResult
 * rather than CommentResult.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class GoodsListTypeResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<GoodsListType> goodstypelist;
}
