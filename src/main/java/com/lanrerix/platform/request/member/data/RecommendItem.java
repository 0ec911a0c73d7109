/*
 * Result of the recommend request, holding code, msg and the three values RequestRecommend reads
 * from data.
 */
package com.lanrerix.platform.request.member.data;

import com.lanrerix.platform.base.data.CommonResult;

public class RecommendItem extends CommonResult {
	public int code;
	public String msg;
	public String tjren;// 我的推荐人
	public String qrcode;// 推荐二维码图片
	public String shareurl;// 推荐链接
}
