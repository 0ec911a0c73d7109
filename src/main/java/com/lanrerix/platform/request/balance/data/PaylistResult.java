/*
 * Payment list reply holding PayListItem groups; code hides CommonResult's field, while msg is
 * inherited.
 */
package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 充值列表返回
 */
public class PaylistResult extends CommonResult {
	public int code;
	public String tip;//提示
	public ArrayList<PayListItem> array = new ArrayList<PayListItem>();
}
