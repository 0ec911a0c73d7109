/*
 * One comment, also used as the reply to posting a comment, so it extends CommonResult; ranks and
 * times are text, and pictureList starts empty.
 */
package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 一条评论，也是发表评论的返回
 */
public class SubCommentResult extends CommonResult {
	public int code;
	public String msg;
	public String mobile;//评论人
	public String headimage;//头像
	public String add_time;//评论时间
	public String content;//评论内容
	public String comment_rank;//评分
	public String optionname;//商品规格
	public String reply_content;//商家回复
	public String reply_time;
	public ArrayList<String> pictureList = new ArrayList<String>();//晒图
}
