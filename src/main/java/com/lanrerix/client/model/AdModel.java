/*
 * Extends the ad item with a drawable resource id and an Intent, and can be built by copying
 * fields from an existing AdItem.
 */
package com.lanrerix.client.model;

import android.content.Intent;

import com.lanrerix.platform.request.ad.data.AdItem;

/**
 * 广告实体
 */
public class AdModel extends AdItem{
	public int resId;

	public AdModel(){}
	
	/**
	 * Copies references field by field; resId and intent are not set here, and AdItem fields not
	 * listed, such as name or img, keep their defaults.
	 */
	public AdModel(AdItem ai){
		this.detail = ai.detail;
		this.detailurl = ai.detailurl;
		this.icon = ai.icon;
		this.id = ai.id;
		this.opentype = ai.opentype;
		this.title = ai.title;
		this.type = ai.type;
		this.url = ai.url;
		this.thumb = ai.thumb;
		this.stype = ai.stype;
		this.atype = ai.atype;
		this.score = ai.score;
		this.unit = ai.unit;
		this.advname = ai.advname;
		this.link = ai.link;
	}

	public Intent intent; 

}
