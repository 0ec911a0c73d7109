package com.lanrerix.platform.request.newplatform.user.data;

/**
 * 一条反馈及其回复
 */
public class FeedBackQuestionModel {
	public String id;
	public String createtime;
	public String title;
	public String replycontent;
}
