package com.lanrerix.platform.request.market.classify.data;

/**
 * 商品分类
 */
public class Classify {
	public String id;//分类id
	public String name;//分类名称
}
