/*
 * Holds a shop-related reply: code and message, a list of shops, a URL, a coupon id and title,
 * review counts, the shop's comments and an advertisement list. All three lists start empty rather
 * than null, so they can be iterated without a null check unless a parser replaces them.
 */
package com.lanrerix.platform.request.shop.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;

/**
 * 
 *            
 * 项目名称：ZhiChaoNet
 * 类名称：ShopResult
 * 类描述： 	商铺相关 接口返回
 *         
 */
public class  ShopResult extends CommonResult{
	public int code;
	public String msg;
	public ArrayList<ShopDetail> shopList = new ArrayList<ShopDetail>();
    public String url;
    public String coupon_id;
    public String coupon_title;
    //看的人数
    public String totalcount;
    public String bestcount;
    public String badcount ;
    public String midcount ;
    //本店商铺评论
    public ArrayList<SubCommentResult> Commentlist = new ArrayList<SubCommentResult>();
    //广告列表
    public ArrayList<AdModel> adlsit = new  ArrayList<AdModel>();
}
