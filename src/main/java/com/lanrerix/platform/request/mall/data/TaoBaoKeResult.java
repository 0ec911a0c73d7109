/*
 * Aggregate home-screen result: status code, message, avatar string, and separate lists for
 * categories, activity-area products, ads, top entries, brands and discounts. Unlike MallResult,
 * every list field here starts null, so a caller has to check each one before iterating.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.comment.data.CommentResult;

import java.util.ArrayList;

public class TaoBaoKeResult extends CommentResult {
	
	public int code;
	public String msg;
	public String avatar;
	public ArrayList<HomeCategoryModel> homecategoryList; //活动专区集合
	public ArrayList<ActivityAreaModel> homeproductList; //商品活动专区集合
	public ArrayList<AdItem> adList;
	public ArrayList<HomeTopModel> homeTopList;
	public ArrayList<BrandModel> brandList; //品牌集合
	public ArrayList<DiscountModel> discountList; //限时折扣集合
}
