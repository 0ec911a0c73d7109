/*
 * Reply to ad image edits; code and msg hide CommonResult's same-named fields.
 */
package com.lanrerix.platform.request.admin.date;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 广告图片上传、修改、删除的返回
 */
public class AdInfo extends CommonResult {
	public int code;
	public String msg;
}
