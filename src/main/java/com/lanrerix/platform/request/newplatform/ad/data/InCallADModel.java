/*
 * One advertisement entry, filled by RequestInCallAD from the fields thumb, weid, customer_weid
 * and every_hush.
 */
package com.lanrerix.platform.request.newplatform.ad.data;

public class InCallADModel {
	public String thumb;
	public String weid;
	public String customer_weid;
	public String every_hush;
}
