/*
 * Turns an AdItem into a home-page category entry. The copy constructor carries over the category
 * fields, such as name, parent ids, price and volume ranges, times, SEO text and category image.
 * The class adds an int resid of its own.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

public class HomeCategoryModel extends AdItem{

	public int resid;
	public HomeCategoryModel(){}
	/**
	 * Copies references field by field; resid is not set and stays 0, and AdItem fields not
	 * listed, such as detail or link, keep their defaults.
	 */
	public HomeCategoryModel(AdItem ai){
	this.url= ai.url;
	this.descriptions=ai.descriptions;
	this.enabled   = ai.enabled;
	this.id =ai.id;
	this.name=ai.name;
	this.title=ai.title;
	this.isrecommand=ai.isrecommand;
	this.parentid=ai.parentid;
	this.shop_type=ai.shop_type;
	this.enabled=ai.enabled;
	this.thumb=ai.thumb;
	this.weid=ai.weid;
	this.ali_id=ai.ali_id;
	this.tags=ai.tags;
	this.pid=ai.pid;
	this.spid=ai.spid;
	this.remark=ai.remark;
	this.sort=ai.sort;
	this.wait_time=ai.wait_time;
	this.end_time=ai.end_time;
	this.shop_type=ai.shop_type;
	this.mix_price=ai.mix_price;
	this.max_price=ai.max_price;
	this.mix_volume=ai.mix_volume;
	this.max_volume=ai.max_volume;
	this.ems=ai.ems;
	this.thiscid=ai.thiscid;
	this.add_time=ai.add_time;
	this.ordid=ai.ordid;
	this.status=ai.status;
	this.seo_title=ai.seo_title;
	this.seo_keys=ai.seo_keys;
	this.seo_desc=ai.seo_desc;
	this.cateimg=ai.cateimg;
	}
}
