/*
 * Fetches a shop's home-page data and maps the JSON reply into a ShopHomeItem. buildParams sets up
 * a GET request whose URL joins a fixed base with getTypeURL and whose parameters come from the
 * static weid and shoptype, so those must be assigned before the request runs and are shared by
 * every instance. parseData then reads code and msg, scalar strings under data and its gift block,
 * and turns the top, category, product, remWechats and special arrays into model lists, one model
 * per element.
 */
package com.lanrerix.platform.request.home;

import android.util.Log;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.HomeRemwechatsModel;
import com.lanrerix.platform.request.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

public class requestShopHome extends BaseRequest<ShopHomeItem> {
	/**
	 * Static, so one value serves all instances; buildParams reads both directly, and a second
	 * caller assigning them before the first request builds would change its parameters.
	 */
	public static String weid;	
	public static String shoptype;
	

	public requestShopHome(IReturnCallback<ShopHomeItem> callBackx) {
		super(callBackx);
	}	
	/**
	 * Returns a new ShopHomeItem whose code is 0 and whose every field and list is null until
	 * parseData fills it.
	 */
	@Override
	protected ShopHomeItem getResultObj() {		
		return new ShopHomeItem();
	}
	
	/**
	 * Declares both the response and the body as JSON and uses GET; the fixed submodule value plus
	 * weid and shop_type are the only parameters added.
	 */
	@Override
	protected void buildParams() {

		// The query begins with the "?act=home&" string from getTypeURL, placed right after the
		// base path.
		request.setUrl("http://api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);				
		request.setBodyType(DataType.JSON);		
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid",weid);
		request.addParam("shop_type",shoptype);
		
	}

	/**
	 * When the response data is not a BaseItem nothing is copied, so result keeps code 0 and null
	 * fields. Values are read by paths such as "data|gift|name", which names the name value inside
	 * gift inside data.
	 */
	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {		
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response
					.getResultData();				
			// code is the only value read as an int; every other field is read as a string.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.wechatsName=resultItem.getString("data|wechatsName");
			result.new_version=resultItem.getString("data|new_version");
			result.down_address=resultItem.getString("data|down_address");
			result.android=resultItem.getString("data|android");
			result.zhuanxianpeizi=resultItem.getString("data|zhuanxianpeizi");
			// The gift object under data supplies all five shop_* fields.
			result.shop_thumb=resultItem.getString("data|gift|thumb");
			result.shop_name=resultItem.getString("data|gift|name");
			result.shop_desc=resultItem.getString("data|gift|desc");
			result.shop_gift_desc=resultItem.getString("data|gift|gift_desc");
			result.shop_gift_type=resultItem.getString("data|gift|gift_type");
			result.ads=resultItem.getString("data|ads");
			// Always replaced with an empty list here, and nothing below adds to it.
			result.adList = new ArrayList<>();
			// Each list below is built only when getItems returns a list; otherwise its field
			// stays null, so callers must null-check homeTopList, homecategoryList,
			// homeproductList, remwechatslist and specialist.
			List<BaseItem> toplist = resultItem.getItems("data|top");
			if (toplist != null) {
				result.homeTopList = new ArrayList<HomeTopModel>();
				for (BaseItem item : toplist) {
					HomeTopModel tlist = new HomeTopModel();
					tlist.id = item.getString("id");
					tlist.advname = item.getString("advname");
					tlist.link = item.getString("link");
					tlist.thumb = item.getString("thumb");
					result.homeTopList.add(tlist);
				}
			}
			List<BaseItem> categorylist = resultItem.getItems("data|category");
			if (categorylist != null) {
				result.homecategoryList = new ArrayList<HomeCategoryModel>();				
				for (BaseItem item : categorylist) {					
					HomeCategoryModel mlist=new HomeCategoryModel();
					mlist.descriptions = item.getString("descriptions");
					mlist.enabled = item.getString("enabled");
					mlist.id = item.getString("id");
					mlist.name = item.getString("name");
					mlist.title = item.getString("title");
					mlist.isrecommand = item.getString("isrecommand");
					mlist.parentid = item.getString("parentid");
					mlist.shop_type = item.getString("shop_type");
					mlist.enabled = item.getString("enabled");
					mlist.thumb = item.getString("thumb");
					mlist.weid = item.getString("weid");
					mlist.url = item.getString("url");
					Log.i("tag", mlist.id+"==ww");
					result.homecategoryList.add(mlist);
				}
			}

			List<BaseItem> productlist = resultItem.getItems("data|product");
			if (productlist != null) {
				result.homeproductList = new ArrayList<ActivityAreaModel>();
				for (BaseItem item : productlist) {
					ActivityAreaModel llist = new ActivityAreaModel();
					llist.id = item.getString("id");
					llist.credit = item.getString("credit");
					llist.title = item.getString("title");
					llist.thumb = item.getString("thumb");
					llist.description = item.getString("description");
					llist.marketprice = item.getString("marketprice");
					// The reply's productprice key is stored in privateprice, not in a field of
					// the same name.
					llist.privateprice = item.getString("productprice");
					llist.viewcount = item.getString("viewcount");
					llist.recount = item.getString("recount");
					llist.shop_type = item.getString("shop_type");
					llist.sales = item.getString("sales");
					llist.max_commission = item.getString("max_commission");
					llist.max_phone_fee = item.getString("max_phone_fee");
					llist.dikouMoney = item.getString("dikouMoney");
					llist.total = item.getString("total");
					llist.comment_rank_avg = item.getString("comment_rank_avg");
					result.homeproductList.add(llist);
				}
			}
			List<BaseItem> remwechatslist = resultItem.getItems("data|remWechats");
			if (remwechatslist != null) {
				result.remwechatslist= new ArrayList<HomeRemwechatsModel>();
				for (BaseItem item : remwechatslist) {
					HomeRemwechatsModel rem=new HomeRemwechatsModel();
					rem.belong_to_weid=item.getString("belong_to_weid");
					rem.uid=item.getString("uid");
					rem.name = item.getString("name");
					rem.thumb = item.getString("thumb");
					rem.displayorder = item.getString("displayorder");
					rem.weid = item.getString("weid");
					result.remwechatslist.add(rem);
				}
			}
			List<BaseItem> speciallist = resultItem.getItems("data|special");
			if (speciallist != null) {
				result.specialist=new ArrayList<HomeSpecialModel>();
				for (BaseItem item : speciallist) {
					HomeSpecialModel hsm=new HomeSpecialModel();
					hsm.weid=item.getString("weid");
					hsm.advname=item.getString("advname");
					hsm.thumb=item.getString("thumb");
					hsm.type=item.getString("type");
					hsm.url=item.getString("url");
					hsm.title=item.getString("title");
					result.specialist.add(hsm);
				}
				
			}
			
		}
	}

	/**
	 * Appended directly to the base path in buildParams, so it supplies the '?' that starts the
	 * query string.
	 */
	@Override
	protected String getTypeURL() {
		return "?act=home&";
	}
}
