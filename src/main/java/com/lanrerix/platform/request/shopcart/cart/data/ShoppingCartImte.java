package com.lanrerix.platform.request.shopcart.cart.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 购物车：商品件数和总价
 */
public class ShoppingCartImte extends CommonResult {
	public int code;
	public String msg;
	public String total;
	public String totalprice;
}
