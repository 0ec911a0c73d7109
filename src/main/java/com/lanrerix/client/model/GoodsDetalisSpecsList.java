/*
 * Holds one spec entry's id, title and thumbnail, optionally copied from the same fields of a
 * GoodsDetails.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.goods.data.GoodsDetails;

public class GoodsDetalisSpecsList {
	public String    id;
	public String  title;
	public String  thumb;
	public GoodsDetalisSpecsList(){}
	public GoodsDetalisSpecsList(GoodsDetails gd){
	this.id=gd.id;
	this.title=gd.title;
	this.thumb=gd.thumb;
	}
}
