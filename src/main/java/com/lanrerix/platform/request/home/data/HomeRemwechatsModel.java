/*
 * Plain record, not a CommonResult, filled by requestShopHome from each data|remWechats element.
 */
package com.lanrerix.platform.request.home.data;

public class HomeRemwechatsModel{	
	public String belong_to_weid;
	public String uid;	
	public String name;	
	public String thumb;
	public String displayorder;
	public String weid;	
}
