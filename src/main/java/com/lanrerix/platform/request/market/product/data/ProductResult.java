/*
 * Result shared by the hot product and category product requests, holding Product entries in a
 * list that starts empty.
 */
package com.lanrerix.platform.request.market.product.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商品列表返回
 */
public class ProductResult extends CommonResult {
	public ArrayList<Product> productList = new ArrayList<Product>();
}
