/*
 * Response holder with a status code, info text and a message.
 */
package com.lanrerix.platform.request.newplatform.address.data;

import com.lanrerix.platform.base.data.CommonResult;

public class EditorAddAddressItem extends CommonResult{
	public int code;
	public String info;
	public String msg;
}
