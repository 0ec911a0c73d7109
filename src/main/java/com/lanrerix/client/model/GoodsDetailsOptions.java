/*
 * Holds one goods option's id, title, thumbnail, prices, stock, weight and specs as strings,
 * optionally copied field by field from a GoodsDetails.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.goods.data.GoodsDetails;

public class GoodsDetailsOptions {
	public String  id;
	public String  title;
	public String  thumb;
	public String  marketprice;
	public String  productprice;
	public String  costprice;
	public String  stock;
	public String  weight;
	public String  specs;
	public GoodsDetailsOptions(){}
	/**
	 * Copies references only, so the strings are shared with gd; a null gd throws
	 * NullPointerException on the first read.
	 */
	public GoodsDetailsOptions(GoodsDetails gd ){
	this.id=gd.id;
	this.title=gd.title;
	this.thumb=gd.thumb;
	this.marketprice=gd.marketprice;
	this.productprice=gd.productprice;
	this.costprice=gd.costprice;
	this.stock=gd.stock;
	this.weight=gd.weight;
	this.specs=gd.specs;
	}
}
