/*
 * Holds a goods-detail response as public fields for code, message, fee and favourite flag, plus
 * five lists that each start empty rather than null.
 */
package com.lanrerix.platform.request.bzb.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;

import java.util.ArrayList;

/**
 * 商品详情
 *
 */
public class BzbShopResult  extends CommonResult{
	
	/**
	 * Hides the code field that CommonResult also declares; access through a CommonResult
	 * reference reaches the other field.
	 */
	public int code;
	
	public String msg;
	public String phone_fee;

	public String favorite_ok;
	
	public ArrayList<AdModel> adlsit = new ArrayList<AdModel>();
	public ArrayList<MyCommentInfo> commentList = new ArrayList<MyCommentInfo>();
	public ArrayList<MyCommentInfo> loveList = new ArrayList<MyCommentInfo>();
    public ArrayList<MyCommentInfo> shopdetailList = new ArrayList<MyCommentInfo>();
    public ArrayList<YouLikeaModel> goodslike = new ArrayList<YouLikeaModel>();

}
