/*
 * Holds one headline entry's id, type, weid, url, sign and title as public strings, with no logic.
 */
package com.lanrerix.client.model;

public class HeadLineModel {
	public String id;
	public String type;
	public String weid;
	public String url;
	public String sign;
	public String title;
}
