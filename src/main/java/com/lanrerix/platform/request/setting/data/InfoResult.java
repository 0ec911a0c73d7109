package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 说明信息（资费、帮助、关于）的内容
 */
public class InfoResult extends CommonResult {

	public String content;

}
