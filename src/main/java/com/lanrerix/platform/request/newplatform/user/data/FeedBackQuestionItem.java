package com.lanrerix.platform.request.newplatform.user.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class FeedBackQuestionItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<FeedBackQuestionModel> questionlist;
}
