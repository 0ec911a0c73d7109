/*
 * Response holder with a numeric code plus msg, info and weid strings.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

public class AddMerchantItem extends CommonResult{
	public int code;
	public String msg;
	public String info;
	public String weid;
}
