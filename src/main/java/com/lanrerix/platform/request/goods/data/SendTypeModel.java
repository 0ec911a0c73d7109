/*
 * Pairs a sendname label with its sendid, one entry of OrderSettlementItem.sendtypelist.
 */
package com.lanrerix.platform.request.goods.data;

public class SendTypeModel {
	public String sendname;
	public String sendid;
}
