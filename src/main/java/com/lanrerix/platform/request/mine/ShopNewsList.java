/*
 * Requests one page of news from load_cp_news. It sends pindex with the stored user_id, token and
 * the consumer, company and manager ids, then turns each entry of data|news_list into a MyShopInfo
 * carrying id, picture, shop name, title and creation time. The list is stored in shopList
 * together with code and msg. pindex is the only value the caller sets, and it must be assigned
 * before buildParams runs.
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

//商户消息列表

public class ShopNewsList extends BaseRequest<MyShopResult> {

	public String pindex;
	
	public ShopNewsList(IReturnCallback<MyShopResult> callBack) {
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
	
	}

	@Override
	protected void parseData(MyShopResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");

			List<BaseItem> commentlist = item.getItems("data|news_list");
			
			// When news_list is missing, shopList is not assigned. Otherwise it holds one entry
			// per item, in response order.
			if (commentlist != null) {

				result.shopList = new ArrayList<MyShopInfo>();
				for (BaseItem baseItem : commentlist) {

					MyShopInfo myCommentInfo = new MyShopInfo();
					myCommentInfo.id = baseItem.getString("id");
					// Unlike ShopNewsFriends, the picture goes into img and the name comes from
					// the nested shop|name key, so MyShopInfo fields such as shop_id, context and
					// distance are left unset here.
					myCommentInfo.img = baseItem.getString("shoppic_url");
					myCommentInfo.name = baseItem.getString("shop|name");
					myCommentInfo.title = baseItem.getString("title");
					myCommentInfo.create_time = baseItem.getString("create_time");
					
					result.shopList.add(myCommentInfo);
				}

			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "load_cp_news/?";
	}
}
