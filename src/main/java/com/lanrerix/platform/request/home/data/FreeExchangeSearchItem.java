/*
 * Search response holder with code, message and a searchgoodslist of ActivityAreaModel, the
 * element type ActivityAreaItem also uses.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class FreeExchangeSearchItem extends CommonResult{
	public int code;
	public String msg;
	public ArrayList<ActivityAreaModel> searchgoodslist;
}
