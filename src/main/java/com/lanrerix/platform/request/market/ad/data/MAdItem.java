/*
 * Holds one market ad entry: title, comment text and image URL.
 */
package com.lanrerix.platform.request.market.ad.data;

public class MAdItem {
	public String title;
	public String comment;
	public String imageUrl;
}
