/*
 * Result of the product detail request, holding id, name, price, image and description, each a
 * string filled by ProductDetail.
 */
package com.lanrerix.platform.request.market.product.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商品详情返回
 */
public class ProductDetailResult extends CommonResult {
	public String id;
	public String name;
	public String price;
	public String image;
	public String description;//商品介绍
}
