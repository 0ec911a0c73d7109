/*
 * Groups a goods id, title and thumbnail with a list of GoodsDetalisSpecsList entries.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.goods.data.GoodsDetails;

import java.util.ArrayList;

public class GoodsDetailsSpecs {
	public String    id;
	public String  title;
	public String  thumb;
	public ArrayList<GoodsDetalisSpecsList> specsLists;
	public GoodsDetailsSpecs (){}
	/**
	 * Only id, title and thumb are copied; specsLists stays null until a caller assigns it.
	 */
	public GoodsDetailsSpecs(GoodsDetails gd){
	this.id=gd.id;
	this.title=gd.title;
	this.thumb=gd.thumb;
	}
}
