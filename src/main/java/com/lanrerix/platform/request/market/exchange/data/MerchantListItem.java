/*
 * Result of the exchange merchant list query, holding code, msg and merchantitem, a MerchantData
 * list that starts empty.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 兑换商家列表返回
 */
public class MerchantListItem extends CommonResult {
	public int code;
	public String msg;
	public ArrayList<MerchantData> merchantitem = new ArrayList<MerchantData>();
}
