/*
 * Comment list reply; the per-rating counts are stored as text, and each comment is a
 * SubCommentResult in a list that starts empty.
 */
package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商品评论列表
 */
public class CommentResult extends CommonResult {
	public int code;
	public String msg;
	public String totalcount;//全部评论数
	public String bestcount;//好评数
	public String midcount;//中评数
	public String badcount;//差评数
	public ArrayList<SubCommentResult> commentList = new ArrayList<SubCommentResult>();
}
