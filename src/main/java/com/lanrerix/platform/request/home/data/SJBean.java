/*
 * Plain public-field record of weid, name, uid, type and level strings.
 */
package com.lanrerix.platform.request.home.data;

/**
 * 商家
 */
public class SJBean implements Cloneable {
	public String weid;
	public String name;
	public String uid;
	public String type;
	public String level;
}
