/*
 * Category entry with only id and thumb, used by ShopHomeItem.excatagorytlist.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ExchangeCatagory extends CommonResult{  
	
	public String id;
	public String thumb;
}
