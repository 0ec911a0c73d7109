/*
 * Result filled by the market ad requests: code, message, a group of config strings such as
 * version, download and notice texts, and three lists for ads, market ads and headlines. The lists
 * stay null unless a parser assigns them.
 */
package com.lanrerix.platform.request.market.ad.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class TopAdResult extends CommonResult {
	public int code;
	public String msg;
	public String discount_pay_notice;
	public String new_version;
	public String official_no;
	public String customer_service_notice;
	public String new_version_ios;
	public String down_address;
	public String android;
	public String ios;
	public String zhuanxianpeizi;
	public String testing_mode;
	public ArrayList<AdModel> adList;
	public ArrayList<MAdItem> madList;
	public ArrayList<HeadLineModel> headlist;
}
