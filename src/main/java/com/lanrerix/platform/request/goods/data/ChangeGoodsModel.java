/*
 * Carries one goods entry as plain public string fields, covering identity, display text, prices,
 * shop and option details; OrderSettlementItem holds a list of these in changelist.
 */
package com.lanrerix.platform.request.goods.data;

public class ChangeGoodsModel {
	public String id;
	public String viewcount;
	public String title;
	public String type;
	public String description;
	public String thumb;
	public String credit;
	public String recount;
	public String productprice;
	public String marketprice;
	public String weid;
	public String belong_to_weid;
	public String shop_type;
	public String optionid;
	public String optionname;
	public String sendtype;
}
