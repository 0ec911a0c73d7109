/*
 * Holds the product-detail reply as one flat object: a code and msg pair, many string fields about
 * the item, its coupon, commission, shop and seller, and lists for pictures, suggested items,
 * detail records, specs, options and comments. It extends CommonResult, so it can be passed
 * wherever that base result type is expected. Every scalar except code is a String, so prices,
 * rates and counts must be parsed before any arithmetic.
 */
package com.lanrerix.platform.request.goods.data;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;

/**
 * 描述： 商品详情接口请求
 * 
 */
public class GoodsDetailsRequest extends CommonResult {
	/**
	 * code is an int, so it reads 0 until something sets it.
	 */
	public int code;
	public String msg;
	public String add_time;
	public String inventory;
	public String orig_id;
	public String last_time;
	public String last_rate_time;
	public String ordid;
	public String is_commend;
	public String area;
	public String shop_type;
	public String zk_final_price;
	public String shopname;
	public String nick;
	public String Quan_condition;
	public String is_collect_comments;
	public String que;
	public String quanurl;
	public String id;
	public String title;
	public String price;
	public String productprice;
	public String marketprice;
	public String thumb;
	public String realname;
	public String phone;
	public String address;
	public String lin;
	public String volume;
	public String shop_id;
	public String desc;
	public String likes;
	public String item_url;
	public String pic_url;
	public String num_iid;
	public String click_url;
	public String tk_commission_rate;
	public String commission;
	public String commission_rate;
	public String coupon_rate;
	public String coupon_price;
	public String coupon_type;
	public String coupon_start_time;
	public String coupon_end_time;
	public String zc_id;
	public String quankouling;
	public String tk;
	public String quanshorturl;
	public String Quan_surplus;
	public String Quan_receive;
	public String seo_titl;
	public String seo_keys;
	public String seo_desc;
	public String isshow;
	public String url;
	public String up_time;
	public String ali_id;
	public String pic_urls;
	public String fail_reason;
	public String status;
	public String qq;
	public String ems;
	public String hits;
	public String comment_count;
	public String quan_pl;
	public String quan_rq;
	public String intro;
	public String sellerId;
	public String mobilezk;
	public String change_price;
	public String total;
	public String ding;
	public String tags;
	public String content;
	public String mobile;
	public String comment_rank_avg;
	public String Quan_id;
	public String cate_id;
	public String isq;
	public String quan;
	public String shop_name;
	public String uname;
	public String uid;
	public String pass;
	public String tuisong;
	/**
	 * Each list field starts as null rather than empty until assigned, so check for null before
	 * iterating or adding.
	 */
	public ArrayList<String> picstr;
	public ArrayList<YouLikeaModel> likelist;
	public ArrayList<GoodsDetails> gDetailsList;
	public ArrayList<GoodsDetailsSpecs> specslist;
	public ArrayList<GoodsDetailsOptions> optionslist;
   /**
    * Commentlist reuses SubCommentResult from the comment request package, so changing that class
    * changes this reply too.
    */
   public ArrayList<SubCommentResult> Commentlist;// 评论列表

}
