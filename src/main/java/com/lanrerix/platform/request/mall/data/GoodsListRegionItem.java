/*
 * Region request result: status code, message and the top-level region list, on top of
 * CommentResult.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.platform.request.comment.data.CommentResult;

import java.util.ArrayList;

public class GoodsListRegionItem extends CommentResult {
	public int code;
	public String msg;
	public ArrayList<GoodsListRegion> groupregionlist;
}
