/*
 * Result of a comment query: a list of MyCommentInfo entries, the shop name, and code and msg.
 */
package com.lanrerix.platform.request.mine.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class MyCommentResult extends CommonResult {
	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<MyCommentInfo> commentList = new ArrayList<MyCommentInfo>();
	public String shop_name ;
	
	public int code;
	public String msg;
}
