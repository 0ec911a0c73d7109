/*
 * Loads one goods category: its sub-category menu and a page of goods. buildParams sends a GET to
 * the cate_children path with the static typeid, page and shoptype plus weid and token from
 * PlatformConfig. parseData fills a GoodsListItem with the top-level code and msg, a
 * FreeExchangeMenu list from data|category, and an ActivityAreaModel list from data|goods_list.
 * The static inputs are shared by all instances and must be set before each build, for example by
 * incrementing page for the next page.
 */
package com.lanrerix.platform.request.goods;

import android.util.Log;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.GoodsListItem;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;

import java.util.ArrayList;
import java.util.List;

public class RequsetGoodsList extends BaseRequest<GoodsListItem> {
	/**
	 * The static inputs below are read in buildParams, so the last value assigned by any caller is
	 * the one sent.
	 */
	public static String shoptype;
	
	public static String typeid;
	
	public static String page;
	
	public RequsetGoodsList(IReturnCallback<GoodsListItem> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsListItem getResultObj() {
		return new GoodsListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// The category id is sent under the parameter name "id", not "typeid".
		request.addParam("id",typeid);
		request.addParam("page", page);
		// weid and token come from PlatformConfig at build time.
		request.addParam("weid", PlatformConfig.getString("weid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_type", shoptype);
		// The category id is logged under tag "tag" on every build.
		Log.i("tag", typeid+"ww===");
	}

	@Override
	protected void parseData(GoodsListItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			
			result.code = resultItem.getInt("code");
			
			result.msg = resultItem.getString("msg");
			
			
			//分类
			List<BaseItem> menulist = resultItem.getItems("data|category");
			// menuList is only assigned when data|category exists; otherwise it keeps the value
			// GoodsListItem gives it.
			if (menulist != null) {
				result.menuList = new ArrayList<FreeExchangeMenu>();
				for (BaseItem item : menulist) {
					FreeExchangeMenu menu = new FreeExchangeMenu();
					menu.id = item.getString("id");
					// The menu title is taken from the server's "name" key.
					menu.title = item.getString("name");
					result.menuList.add(menu);
				}
			}
	
			//商品列表
			List<BaseItem> goodslist = resultItem.getItems("data|goods_list");
			// goodsList follows the same rule: it is only created when data|goods_list is present.
			if (goodslist != null) {
				result.goodsList = new ArrayList<ActivityAreaModel>();
				for (BaseItem item : goodslist) {
					ActivityAreaModel glist = new ActivityAreaModel();
					glist.id = item.getString("id");
					glist.weid = item.getString("weid");
					glist.credit = item.getString("credit");
					
					glist.title = item.getString("title");
					glist.thumb = item.getString("thumb");
					glist.description = item.getString("description");
					glist.marketprice = item.getString("marketprice");
					// privateprice is filled from the "productprice" key, so the field name and
					// the JSON key differ.
					glist.privateprice = item.getString("productprice");
					
					glist.viewcount = item.getString("viewcount");
					glist.recount = item.getString("recount");
					glist.shop_type = item.getString("shop_type");
					glist.sales = item.getString("sales");
					glist.max_commission = item.getString("max_commission");
					
					glist.max_phone_fee = item.getString("max_phone_fee");
					glist.dikouMoney = item.getString("dikouMoney");
					glist.total = item.getString("total");
					glist.comment_rank_avg = item.getString("comment_rank_avg");
					
					result.goodsList.add(glist);
				}
			}
		}
		
	}

	@Override
	protected String getTypeURL() {
		// This path differs from the checkout path used by the order requests.
		return "?act=cate_children&";
	}

}
