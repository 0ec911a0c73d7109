/*
 * Product list reply; code and msg hide CommonResult's same-named fields, and productList starts
 * as an empty list of ActivityAreaModel.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商盟精品货返回
 */
public class BusinessGoodsResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<ActivityAreaModel> productList = new ArrayList<ActivityAreaModel>();
}
