/*
 * Business home page reply carrying merchants and products, both lists starting empty; code and
 * msg hide CommonResult's same-named fields.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商盟首页返回
 */
public class BusinessInfoResult extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<BusinessDetail> businessdetailList = new ArrayList<BusinessDetail>();
	public ArrayList<ActivityAreaModel> productList = new ArrayList<ActivityAreaModel>();
}
