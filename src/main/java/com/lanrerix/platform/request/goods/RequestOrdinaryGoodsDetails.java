/*
 * Fetches the detail page data for one goods item. buildParams sends a GET to the goods-detail
 * endpoint with the user id and token from PlatformConfig, plus the static shopid and goodsid.
 * parseData then copies the JSON response into a GoodsDetailsRequest: status code and message, the
 * goods record under data|data, the detail block under data|detail, and the "orlike"
 * recommendation list. The two ids are static, so they are shared by every instance and must be
 * assigned before buildParams runs.
 */
package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;

import java.util.ArrayList;
import java.util.List;

public class RequestOrdinaryGoodsDetails extends BaseRequest<GoodsDetailsRequest>{

	/**
	 * Static and read only in buildParams, so every request built afterwards uses whatever value
	 * was last assigned here, from any caller.
	 */
	public static String shopid;
	
	public static String goodsid;

	public RequestOrdinaryGoodsDetails(IReturnCallback<GoodsDetailsRequest> callBack) {
		super(callBack);
	}

	@Override
	protected String getTypeURL() {
		return "shopping_goods_detail?";
	}

	@Override
	protected GoodsDetailsRequest getResultObj() {
		return new GoodsDetailsRequest();
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void buildParams() {
		// The endpoint path comes from getTypeURL, so changing that method changes the URL built
		// here.
		request.setUrl("http://www.mall.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);		
		// user_id and token are read from PlatformConfig when the request is built, not when the
		// object is constructed, so a later login is picked up.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		
		
		// Read from the static fields at build time; if they were never assigned, null is passed
		// to addParam.
		request.addParam("shop_id", shopid);
		request.addParam("gid", goodsid);
	}

	/**
	 * 重写方法
	 */
	@Override
	protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
		// When the result data is not a BaseItem, nothing is copied and the caller gets the object
		// from getResultObj unchanged.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			
			// code is parsed as an int and msg as a string from the top level of the response,
			// outside the data block.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			//商品信息
			result.id = resultItem.getString("data|data|id");
			// The goods fields below are read from paths under data|data with getString, so
			// prices, counts and flags all stay strings.
			result.ordid = resultItem.getString("data|data|ordid");
			result.cate_id = resultItem.getString("data|data|cate_id");
			result.ali_id = resultItem.getString("data|data|ali_id");
			result.zc_id = resultItem.getString("data|data|zc_id");
			result.orig_id = resultItem.getString("data|data|orig_id");
			result.num_iid = resultItem.getString("data|data|num_iid");
			result.title = resultItem.getString("data|data|title");
			result.intro = resultItem.getString("data|data|intro");
			result.tags = resultItem.getString("data|data|tags");
			result.nick = resultItem.getString("data|data|nick");
			result.change_price = resultItem.getString("data|data|change_price");
			result.mobilezk = resultItem.getString("data|data|mobilezk");
			result.area = resultItem.getString("data|data|area");
			result.sellerId = resultItem.getString("data|data|sellerId");
			result.uid = resultItem.getString("data|data|uid");
			result.uname = resultItem.getString("data|data|uname");
			result.pic_url = resultItem.getString("data|data|pic_url");
			result.pic_urls = resultItem.getString("data|data|pic_urls");
			result.price = resultItem.getString("data|data|price");
			result.lin = resultItem.getString("data|data|lin");
			result.click_url = resultItem.getString("data|data|click_url");
			result.ding = resultItem.getString("data|data|ding");
			result.volume = resultItem.getString("data|data|volume");
			result.commission = resultItem.getString("data|data|commission");
			result.commission_rate = resultItem.getString("data|data|commission_rate");
			result.tk_commission_rate = resultItem.getString("data|data|tk_commission_rate");
			result.coupon_type = resultItem.getString("data|data|coupon_type");
			result.coupon_price = resultItem.getString("data|data|coupon_price");
			result.coupon_rate = resultItem.getString("data|data|coupon_rate");
			result.coupon_start_time = resultItem.getString("data|data|coupon_start_time");
			result.coupon_end_time = resultItem.getString("data|data|coupon_end_time");
			result.pass = resultItem.getString("data|data|pass");
			
			result.status = resultItem.getString("data|data|status");
			result.fail_reason = resultItem.getString("data|data|fail_reason");
			result.shop_name = resultItem.getString("data|data|shop_name");
			result.shop_type = resultItem.getString("data|data|shop_type");
			result.item_url = resultItem.getString("data|data|item_url");
			result.ems = resultItem.getString("data|data|ems");
			result.qq = resultItem.getString("data|data|qq");
			
			result.mobile = resultItem.getString("data|data|mobile");
			result.realname = resultItem.getString("data|data|realname");
			result.hits = resultItem.getString("data|data|hits");
			result.isshow = resultItem.getString("data|data|isshow");
			result.likes = resultItem.getString("data|data|likes");
			result.inventory = resultItem.getString("data|data|inventory");
			result.seo_titl = resultItem.getString("data|data|seo_titl");
			result.seo_keys = resultItem.getString("data|data|seo_keys");
			result.seo_desc = resultItem.getString("data|data|seo_desc");
			
			result.add_time = resultItem.getString("data|data|add_time");
			result.last_rate_time = resultItem.getString("data|data|last_rate_time");
			result.is_collect_comments = resultItem.getString("data|data|is_collect_comments");
			result.isq = resultItem.getString("data|data|isq");
			result.quan = resultItem.getString("data|data|quan");
			result.quanurl = resultItem.getString("data|data|quanurl");
			result.quankouling = resultItem.getString("data|data|quankouling");
			result.quanshorturl = resultItem.getString("data|data|quanshorturl");
			result.Quan_condition = resultItem.getString("data|data|Quan_condition");
			result.Quan_surplus = resultItem.getString("data|data|Quan_surplus");
			
			result.Quan_receive = resultItem.getString("data|data|Quan_receive");
			result.tk = resultItem.getString("data|data|tk");
			result.que = resultItem.getString("data|data|que");
			result.quan_pl = resultItem.getString("data|data|quan_pl");
			result.quan_rq = resultItem.getString("data|data|quan_rq");
			result.last_time = resultItem.getString("data|data|last_time");
			result.Quan_id = resultItem.getString("data|data|Quan_id");
			result.desc = resultItem.getString("data|data|desc");
			result.tuisong = resultItem.getString("data|data|tuisong");
			result.is_commend = resultItem.getString("data|data|is_commend");
			
			result.up_time = resultItem.getString("data|data|up_time");
			result.url = resultItem.getString("data|data|url");
		
			//商品详情
			
			result.id = resultItem.getString("data|detail|id");
			// This read and the id read just before it overwrite the id and title taken from
			// data|data, so the data|detail values are the ones kept in the result.
			result.title = resultItem.getString("data|detail|title");
			result.shop_id = resultItem.getString("data|detail|shop_id");
			result.marketprice = resultItem.getString("data|detail|marketprice");
			result.productprice = resultItem.getString("data|detail|productprice");
			result.thumb = resultItem.getString("data|detail|thumb");
			result.content = resultItem.getString("data|detail|content");
			result.total = resultItem.getString("data|detail|total");
			
			
			
			
			
			//大家还喜欢
			List<BaseItem> likelist = resultItem.getItems("data|orlike");
			// likelist is only assigned when data|orlike is present; otherwise it keeps whatever
			// value GoodsDetailsRequest gives it.
			if (likelist != null) {
				result.likelist = new ArrayList<YouLikeaModel>();
				for (BaseItem item1 : likelist) {
					YouLikeaModel gdo = new YouLikeaModel();
					// Each recommended entry copies six fields: id, title, pic_url, coupon_price,
					// price and shop_type.
					gdo.id = item1.getString("id");
					gdo.title = item1.getString("title");
					gdo.pic_url = item1.getString("pic_url");
					gdo.coupon_price = item1.getString("coupon_price");
					gdo.price = item1.getString("price");
					gdo.shop_type = item1.getString("shop_type");
					result.likelist.add(gdo);
				}
			}
		}
		
	}

}
