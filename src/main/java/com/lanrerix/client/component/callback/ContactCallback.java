package com.lanrerix.client.component.callback;

import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.client.model.ContactModel;

/**
 * 联系人/通话记录列表的详情回调：列表项点击详情时，适配器把对应的联系人或通话记录交给界面。
 */
public interface ContactCallback {

	/** 查看联系人详情 */
	void onDetail(ContactModel contact);

	/** 查看通话记录对应的详情 */
	void onDetail(CallLogModel calllog);
}
