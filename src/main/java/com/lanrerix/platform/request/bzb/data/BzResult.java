/*
 * Holds a card-detail response as public fields for code, message, fees and wallet, plus a
 * CardDetail list that starts empty rather than null.
 */
package com.lanrerix.platform.request.bzb.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.flowcard.data.CardDetail;

import java.util.ArrayList;

/**
 * 获取卡详情
 *
 */
public class BzResult extends CommonResult {
	
	public int code;
	
	public String msg;
	public String phone_fee;
	public String remark;
	public String no_shop;

	public String company_id;
	public String cpname;
	public String wallet_money;
	
	public ArrayList<CardDetail> shopList = new ArrayList<CardDetail>();

}
