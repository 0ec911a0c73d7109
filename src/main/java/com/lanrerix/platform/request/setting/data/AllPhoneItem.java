/*
 * Result type that adds one message string to the fields it inherits from CommonResult.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

public class AllPhoneItem extends CommonResult {

	public String msg;

}
