/*
 * Receives the shop home reply parsed by requestShopHome: status code and message, version and
 * download strings, the gift block's thumb, name and description fields, and lists for top
 * banners, categories, products, remWechats entries and specials. requestShopHome never assigns
 * wechatsList, excatagorytlist, headlist or Commentlist, so they stay null after parsing.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;

public class ShopHomeItem extends CommonResult {
	public int code;
	public String msg;
	public String  wechatsName;
	public String  new_version;
	public String  down_address;
	public String  android;
	public String  zhuanxianpeizi;
	public String  shop_thumb;
	public String  shop_name;
	public String  shop_desc;
	public String  shop_gift_desc;
	public String  shop_gift_type;
	/**
	 * Raw string copied from data|ads, not a parsed list.
	 */
	public String  ads;			//轮播
	public ArrayList<WechatsListModel> wechatsList;
	

	public ArrayList<ExchangeCatagory> excatagorytlist;    //分类		

	/**
	 * requestShopHome sets this to an empty list and adds nothing, so callers see empty rather
	 * than null.
	 */
	public ArrayList<AdItem>   adList;                       // 幻灯片列表
	/**
	 * 头条列表
	 */
	public ArrayList<HeadLineModel> headlist;


	/**
	 * 首页轮播列表
	 */
	public ArrayList<HomeTopModel> homeTopList;

	//分类列表
	public ArrayList<HomeCategoryModel> homecategoryList;

	/**
	 * Null unless the reply contains a data|remWechats array.
	 */
	public ArrayList<HomeRemwechatsModel> remwechatslist;
	public ArrayList<ActivityAreaModel> homeproductList; //商品列表
	/**
	 * Filled from data|special, one HomeSpecialModel per element, and null when that array is
	 * absent.
	 */
	public ArrayList<HomeSpecialModel> specialist;
	public ArrayList<SubCommentResult>    Commentlist;                       // 评论列表
	
}
