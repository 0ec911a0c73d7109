/*
 * Public-field holder for one advert, with no behaviour of its own. The shown parsers set only
 * some fields. RequestAd and RequestAdminTypeList fill different subsets, so every other field
 * keeps its Java default of null, 0 or 0.0.
 */
package com.lanrerix.platform.request.ad.data;

public class AdItem {
	public int stype;
	public double score;
	public double unit;
	
	public int appid;
	/**
	 * RequestAd sets this to 100 for items inside <applist>, replacing any parsed value.
	 */
	public int type;
	public int atype;
	public String typestr;
	public String ID;
	public String name;
	public String spid;
	public String img;
	public String platform;
	
	public int state;
	public String status;
	
	public int opentype;
	public int opentypeid;
	public String open_typestr;
	public String url;
	public int postypeid;
	public String link;
	public String wait_time;
	public String enabled;
	public String end_time;
	
	public String recount;
	public String credit;
	public String marketprice;
	public String privateprice;
	
	public String isrecommand;
	public String detail;
	public String id;
	public String iconid;
	public String thumb;
	public String description;
	public String add_time;
	
	/**
	 * RequestAd writes <mcid> text into iconid, so mcid is left null by the shown parsers.
	 */
	public String max_volume,stt,mix_price,mix_volume,mcid,title,imgurl,detailurl,icon,audio;
	
	
	
	/**
	 * RequestAdminTypeList stores the <id> element here, whereas RequestAd stores <id> in id.
	 */
	public String advertid;
	public String advname;
	public String stypestr;
	
	public String ems;
	public String descriptions;
	public String pid;
	
	public String type_str;
	public String cateimg;
	public String displayorder;
	public String seo_title;
	public String seo_keys;
	public String seo_desc;
	
	public String parentid;
	public String sort;
	public String remark;
	
	public String sales;
	public String max_price;
	public String shop_type;
	public String viewcount;
	public String ali_id;
	public String thiscid;
	public String tags;
	public String ordid;
	public String weid;

}
