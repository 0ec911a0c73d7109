/*
 * Parsed free-exchange reply: status code, message, and the goods and menu lists, either of which
 * stays null when the reply lacks it.
 */
package com.lanrerix.platform.request.newplatform.freegold.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class FreeExchangeResult extends CommonResult {

	public int code;
	public String msg;
	
	public ArrayList<FreeGoodsDetail> freegoodsList;
	public ArrayList<FreeExchangeMenu> menuList;
	
}
