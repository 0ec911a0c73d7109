/*
 * Builds a home-top banner entry from an AdItem by copying its id, link, images, name, url, add
 * time, order and status.
 */
package com.lanrerix.client.model;

import com.lanrerix.platform.request.ad.data.AdItem;

public class HomeTopModel extends AdItem {
	public HomeTopModel() {
	}

	/**
	 * Code that needs the advert id must read advname, because advertid itself is not copied.
	 */
	public HomeTopModel(AdItem ai) {
		this.id = ai.id;
		this.advname = ai.advertid;// advertid 存入 advname
		this.link = ai.link;
		this.thumb = ai.thumb;
		this.name = ai.name;
		this.url = ai.url;
		this.img = ai.img;
		this.add_time = ai.add_time;
		this.ordid = ai.ordid;
		this.status = ai.status;

	}
}
