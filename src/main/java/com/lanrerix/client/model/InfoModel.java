package com.lanrerix.client.model;

import com.lanrerix.platform.request.setting.data.InfoResult;

/**
 * 缓存的说明文字（资费、帮助、关于），按 type 保存在 InfoDao 中
 */
public class InfoModel {
	public int type;
	public String content;

	public InfoModel() {
	}

	/**
	 * 只复制 content；type 由调用者设置
	 */
	public InfoModel(InfoResult result) {
		this.content = result.content;
	}
}
