/*
 * Result type that carries a code, a message and a list of GoldDetailsModel entries, in addition
 * to the CommonResult fields.
 */
package com.lanrerix.platform.request.setting.data;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class GoldDetailsItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<GoldDetailsModel> gdlist;
}
