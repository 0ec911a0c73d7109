/*
 * Shipment tracking reply with the waybill, carrier and goods details as text, plus an initially
 * empty list of ExpressDetail entries.
 */
package com.lanrerix.platform.request.comment.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 物流查询返回
 */
public class ExpressQueryResult extends CommonResult {
	public int code;
	public String msg;
	public String number;//运单号
	public String com;//快递公司
	public String thumb;//商品图片
	public String goodscount;//商品数量
	public ArrayList<ExpressDetail> expresstList = new ArrayList<ExpressDetail>();
}
