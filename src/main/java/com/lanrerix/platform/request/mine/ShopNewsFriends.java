/*
 * Fetches a page of shop news. buildParams sends the page index, a news id and a latitude and
 * longitude pair, together with the stored user_id, token and the consumer, company and manager
 * ids. parseData maps each entry of data|news_list to a MyShopInfo with id, shop_id, name, title,
 * context, distance and four picture URLs. The list becomes shopList next to code and msg. All
 * four public fields must be set before buildParams runs.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;

import java.util.ArrayList;
import java.util.List;

public class ShopNewsFriends extends BaseRequest<MyShopResult> {

	/**
	 * pindex, lat and lng are strings sent as given, so any number formatting is up to the caller.
	 */
	public String pindex;
	public String news_id;
	public String lat;
	public String lng;
	
	public ShopNewsFriends(IReturnCallback<MyShopResult> callBack) {
		super(callBack);
	}

	@Override
	protected MyShopResult getResultObj() {
		return new MyShopResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		
		request.addParam("pindex", pindex);
		request.addParam("news_id", news_id);
		request.addParam("lat", lat);
		request.addParam("lng", lng);
	
	}

	@Override
	protected void parseData(MyShopResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");

			List<BaseItem> shoplist = item.getItems("data|news_list");

			// A missing news_list leaves shopList as getResultObj created it. An empty one gives
			// an empty list; otherwise there is one MyShopInfo per entry, in response order.
			if (shoplist != null) {
				result.shopList = new ArrayList<MyShopInfo>();

				for (BaseItem baseItem : shoplist) {
					MyShopInfo shopinfo = new MyShopInfo();
					shopinfo.id = baseItem.getString("id");
					shopinfo.shop_id = baseItem.getString("shop_id");
					shopinfo.name = baseItem.getString("name");
					shopinfo.title = baseItem.getString("title");
					shopinfo.context = baseItem.getString("context");
					// distance is copied as a string from the response; it is not computed here
					// from lat and lng.
					shopinfo.distance = baseItem.getString("distance");
					shopinfo.shoppic_url = baseItem.getString("shoppic_url");
					shopinfo.pic1_url = baseItem.getString("pic1_url");
					shopinfo.pic2_url = baseItem.getString("pic2_url");
					shopinfo.pic3_url = baseItem.getString("pic3_url");

					result.shopList.add(shopinfo);
				}

			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "load_all_news/?";
	}
}
