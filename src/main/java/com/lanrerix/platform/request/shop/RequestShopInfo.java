/*
 * Requests the op=display view of the get_business_detail act and fills a ShopResult with a
 * coupon, a url, ads, shop entries and comments. buildParams sends the stored token together with
 * level, bid, weid and page, which the caller sets. parseData fills each part from its own path
 * under data. It handles the ads, detail and comment lists separately, so a missing list leaves
 * only its own field null.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.SubCommentResult;
import com.lanrerix.platform.request.shop.data.ShopDetail;
import com.lanrerix.platform.request.shop.data.ShopResult;

import java.util.ArrayList;
import java.util.List;

public class RequestShopInfo extends BaseRequest<ShopResult>{

	public String level;// 类型
	public String bid;
	/**
	 * Sent as the weid parameter exactly as the caller sets it.
	 */
	public String weid;
	public String page;

	public RequestShopInfo(IReturnCallback<ShopResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopResult getResultObj() {
		return new ShopResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("level", level);
		request.addParam("bid", bid);
		request.addParam("weid", weid);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(ShopResult result, IResponseItem response) {
		Object data = response.getResultData();
		if(!(data instanceof BaseItem)){
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// The coupon id and title come from a coupon object nested inside data.
		result.coupon_id = resultItem.getString("data|coupon|id");
		result.coupon_title = resultItem.getString("data|coupon|title");
		result.url = resultItem.getString("data|url");
		List<BaseItem> list = resultItem.getItems("data|ads");
		// A missing ads list skips only this block, and parsing goes on with the shop list.
		if (list !=null) {
			result.adlsit = new ArrayList<AdModel>();
			for (BaseItem item : list) {
				AdModel ad = new AdModel();
				ad.id = item.getString("id");
				ad.weid = item.getString("weid");
				ad.advname = item.getString("advname");
				ad.link = item.getString("link");
				ad.thumb = item.getString("thumb");
				result.adlsit.add(ad);
			}
		}
		
		List<BaseItem> shoplist = resultItem.getItems("data|detail");
		if(shoplist != null){
			result.shopList = new ArrayList<ShopDetail>();
			for (BaseItem shopItem: shoplist) {
				// Several keys are renamed on the way in: score fills star, coinclass_amount fills
				// give, type fills goodat, distance fills juli, content fills mymood and
				// trading_area fills area.
				ShopDetail body = new ShopDetail();
				body.title = shopItem.getString("title");
				body.thumb = shopItem.getString("thumb");
				body.discount = shopItem.getString("discount");
				body.star = shopItem.getString("score");
				body.give = shopItem.getString("coinclass_amount");
				body.goodat = shopItem.getString("type");
				body.juli = shopItem.getString("distance");
				body.mymood = shopItem.getString("content");
				body.area = shopItem.getString("trading_area");
				body.id = shopItem.getString("id");
				body.address = shopItem.getString("address");
				body.phone = shopItem.getString("phone");
				body.lat = shopItem.getString("lat");
				body.lng = shopItem.getString("lng");
				body.phone = shopItem.getString("phone");
				result.shopList.add(body);
			}
		}
		
		// The comment counts are read before the list check below, so they are set even when the
		// comment list is missing.
		result.totalcount = resultItem.getString("data|comment_list|totalcount");
		result.bestcount = resultItem.getString("data|comment_list|bestcount");
		result.midcount = resultItem.getString("data|comment_list|midcount");
		result.badcount = resultItem.getString("data|comment_list|badcount");
		List<BaseItem> commentlist = resultItem.getItems("data|comment_list|list");
		// Returning here leaves Commentlist null, while every earlier field is already filled.
		if(commentlist == null) {
			return;
		}
		result.Commentlist = new ArrayList<SubCommentResult>();
		for( BaseItem commentItem :commentlist){
			SubCommentResult comment = new SubCommentResult();
			comment.mobile = commentItem.getString("mobile");
			comment.headimage = commentItem.getString("headimage");
			comment.add_time = commentItem.getString("add_time");
			comment.content = commentItem.getString("content");
			comment.comment_rank = commentItem.getString("comment_rank");
			comment.optionname = commentItem.getString("optionname");
			comment.reply_content = commentItem.getString("reply_content");
			comment.reply_time = commentItem.getString("reply_time");
			// pictureList is created for every comment, so it is empty rather than null when
			// picture is missing.
			comment.pictureList = new ArrayList<String>();
			// The unchecked cast expects picture to hold a list of strings. A value that is not a
			// List throws ClassCastException here.
			List<String> piclist=(List<String>) commentItem.get("picture");
			if (piclist!=null) {
				for (String picture : piclist) {
					comment.pictureList.add(picture);
				}
			}
			
			result.Commentlist.add(comment);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=get_business_detail&";
	}

}
