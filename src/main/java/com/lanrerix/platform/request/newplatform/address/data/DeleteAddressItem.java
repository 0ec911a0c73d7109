/*
 * Response holder with a status code, an id, a message and info text.
 */
package com.lanrerix.platform.request.newplatform.address.data;

import com.lanrerix.platform.base.data.CommonResult;

public class DeleteAddressItem extends CommonResult {
	public int code;
	public String id;
	public String msg;
	public String info;
}
