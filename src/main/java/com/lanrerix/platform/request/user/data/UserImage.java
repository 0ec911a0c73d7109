/*
 * Holds the code, message and new avatar address read back after an upload.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 上传头像的结果
 */
public class UserImage extends CommonResult {
	public int code;
	public String msg;
	public String file;// 上传后的头像地址
}
