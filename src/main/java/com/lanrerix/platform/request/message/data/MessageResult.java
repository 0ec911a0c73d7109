package com.lanrerix.platform.request.message.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 系统消息列表
 */
public class MessageResult extends CommonResult {

	public ArrayList<MessageItem> list;

}
