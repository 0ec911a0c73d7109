package com.lanrerix.platform.request.newplatform.home.data;

/**
 * 首页文章（生活服务入口）
 */
public class HomeArticlesModel {
	public String id;
	public String weid;
	public String title;
	public String thumb;
	public String linkurl;
	public String url;
	// 本地入口的图标和打开方式
	public int resId;
	public int opentype;
}
