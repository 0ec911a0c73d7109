package com.lanrerix.platform.request.market.product.data;

/**
 * 商品
 */
public class Product {
	public String id;//商品id
	public String name;//商品名称
	public String price;//价格
	public String image;//图片
}
