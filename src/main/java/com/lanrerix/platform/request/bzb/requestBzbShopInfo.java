/*
 * Loads everything needed for one shop's detail view in a single GET request: the shop record, its
 * pictures, its comments, related shops and goods. buildParams sends shop_id, love_cat, cityid,
 * lon and lat, which the caller must set first, together with the user id and token from
 * PlatformConfig. parseData fills the BzbShopResult from getResultObj with two scalar values and
 * five lists. Each list is read from its own path under data and is created only when that path is
 * present, so any of the five lists may stay null while the others are filled.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.bzb.data.BzbShopResult;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;

import java.util.ArrayList;
import java.util.List;

public class requestBzbShopInfo extends BaseRequest<BzbShopResult> {

	/**
	 * All parameters are strings passed unchanged to addParam. Coordinates and ids must be
	 * formatted by the caller, and unset values are sent as null.
	 */
	public String shop_id;
	public String love_cat;
	public String cityid;
	public String lon;
	public String lat;

	public requestBzbShopInfo(IReturnCallback<BzbShopResult> callBack) {
		super(callBack);
	}

	@Override
	protected BzbShopResult getResultObj() {
		return new BzbShopResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shopservice.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");

		request.addParam("user_id",
				PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_id", shop_id);
		request.addParam("love_cat", love_cat);
		request.addParam("cityid", cityid);
		request.addParam("lon", lon);
		request.addParam("lat", lat);
	}

	@Override
	protected void parseData(BzbShopResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");
			// favorite_ok is kept as the raw string, and phone_fee is read from the nested
			// data|user object.
			result.favorite_ok = object.getString("data|favorite_ok");
			result.phone_fee = object.getString("data|user|phone_fee");
			// Shop records go into shopdetailList. Like BzbCategoryList, this fills stars from the
			// avg value, and it also copies orderstr and company_id.
			List<BaseItem> detail_list = object.getItems("data|shop_details");

			if (detail_list != null) {
				result.shopdetailList = new ArrayList<MyCommentInfo>();
				for (BaseItem object1 : detail_list) {
					MyCommentInfo item = new MyCommentInfo();
					item.id = object1.getString("id");
					item.shop_img = object1.getString("shop_img");
					item.name = object1.getString("name");
					item.cat_words = object1.getString("cat_words");
					item.stars = object1.getString("avg");

					item.distance = object1.getString("distance");
					item.longitude = object1.getString("longitude");
					item.latitude = object1.getString("latitude");
					item.city_id = object1.getString("city_id");
					item.phone = object1.getString("phone");
					item.kindly_reminder = object1.getString("kindly_reminder");
					item.address = object1.getString("address");
					item.orderstr = object1.getString("orderstr");
					item.company_id = object1.getString("company_id");
					result.shopdetailList.add(item);
				}
			}

			// Every picture's pic_url is stored as both link and thumb, so each AdModel points to
			// the same image for the full view and the thumbnail.
			List<BaseItem> pic_list = object.getItems("data|shop_img_all");

			if (pic_list != null) {
				// Note that the list is stored in the field spelled adlsit.
				result.adlsit = new ArrayList<AdModel>();

				for (BaseItem object1 : pic_list) {
					AdModel ad = new AdModel();
					ad.id = object1.getString("id");
					ad.link = object1.getString("pic_url");
					ad.thumb = object1.getString("pic_url");
					result.adlsit.add(ad);
				}
			}

			// Comments reuse MyCommentInfo. shop_img holds the commenter's head_url, stars holds
			// the rating string, and up to three picture addresses are copied as given.
			List<BaseItem> list = object.getItems("data|comments");
			if (list != null) {
				result.commentList = new ArrayList<MyCommentInfo>();
				for (BaseItem object1 : list) {
					MyCommentInfo item = new MyCommentInfo();
					item.id = object1.getString("id");
					item.shop_img = object1.getString("head_url");
					item.name = object1.getString("name");
					item.nickname = object1.getString("nickname");
					item.stars = object1.getString("stars");
					item.comment = object1.getString("comment");
					item.create_time = object1.getString("create_time");
					item.pic1_url = object1.getString("pic1_url");
					item.pic2_url = object1.getString("pic2_url");
					item.pic3_url = object1.getString("pic3_url");
					result.commentList.add(item);
				}
			}

			// Related shops fill loveList with the same fields as the shop record, but without
			// orderstr or company_id.
			List<BaseItem> love_list = object.getItems("data|love_shop");
			if (love_list != null) {
				result.loveList = new ArrayList<MyCommentInfo>();
				for (BaseItem object1 : love_list) {
					MyCommentInfo item = new MyCommentInfo();
					item.id = object1.getString("id");
					item.shop_img = object1.getString("shop_img");
					item.name = object1.getString("name");
					item.cat_words = object1.getString("cat_words");
					item.stars = object1.getString("avg");

					item.distance = object1.getString("distance");
					item.longitude = object1.getString("longitude");
					item.latitude = object1.getString("latitude");
					item.city_id = object1.getString("city_id");
					item.phone = object1.getString("phone");
					item.kindly_reminder = object1.getString("kindly_reminder");
					item.address = object1.getString("address");
					result.loveList.add(item);
				}
			}

			// Goods are copied into YouLikeaModel objects. Prices and total stay strings, so any
			// arithmetic must parse them first.
			List<BaseItem> goodslovelist = object.getItems("data|goodsList");
			if (goodslovelist != null) {
				result.goodslike = new ArrayList<YouLikeaModel>();
				for (BaseItem object2 : goodslovelist) {
					YouLikeaModel llist = new YouLikeaModel();
					llist.id = object2.getString("id");
					llist.title = object2.getString("title");
					llist.thumb = object2.getString("thumb");
					llist.shop_id = object2.getString("shop_id");
					llist.marketprice = object2.getString("marketprice");
					llist.productprice = object2.getString("productprice");
					llist.total = object2.getString("total");
					result.goodslike.add(llist);
				}
			}

		}
	}

	/**
	 * Like the other requests here, the suffix ends in "?" and is concatenated onto the base
	 * address.
	 */
	@Override
	protected String getTypeURL() {
		return "shop_details/?";
	}

}
