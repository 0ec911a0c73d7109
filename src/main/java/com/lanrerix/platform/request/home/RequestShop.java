/*
 * Searches shops by keyword and page through the searchWechats action and maps each entry into a
 * ShopInfo in ShopListResult. buildParams sends the public searchkey and page fields with a fixed
 * weid and no token. parseData reads code, msg and the data array when the response data is a
 * BaseItem.
 */
package com.lanrerix.platform.request.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.ShopInfo;
import com.lanrerix.platform.request.home.data.ShopListResult;

import java.util.ArrayList;
import java.util.List;

public class RequestShop extends BaseRequest<ShopListResult> {

	public String searchkey,page;

	public RequestShop(IReturnCallback<ShopListResult> callBackx) {
		super(callBackx);
	}

	@Override
	protected ShopListResult getResultObj() {

		return new ShopListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("searchkey", searchkey);

		request.addParam("page", page);
		// weid is the constant string 19 here, unlike the requests that read it from a field or
		// PlatformConfig.
		request.addParam("weid", "19");
	}

	@Override
	protected void parseData(ShopListResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list=resultItem.getItems("data");
			// A null list from getItems leaves shoplist unset; otherwise one ShopInfo per entry is
			// appended in the order received.
			if(list!=null){
				result.shoplist=new ArrayList<ShopInfo>();
				for (BaseItem item : list) {
					ShopInfo shopinfo=new ShopInfo();
					// Every field, including number-like ones such as star, distance and the
					// prices, is stored as the raw string from getString, so callers must parse
					// them themselves.
					shopinfo.weid=item.getString("weid");
					shopinfo.uid=item.getString("uid");
					shopinfo.name=item.getString("name");
					shopinfo.thumb=item.getString("thumb");
					shopinfo.displayorder=item.getString("displayorder");
					shopinfo.status=item.getString("status");
					shopinfo.city=item.getString("city");
					shopinfo.address=item.getString("address");
					shopinfo.star=item.getString("star");
					shopinfo.consumer_price=item.getString("consumer_price");
					shopinfo.is_credit=item.getString("is_credit");
					shopinfo.max_phone_fee=item.getString("max_phone_fee");
					shopinfo.proportion_money=item.getString("proportion_money");
					shopinfo.is_dikou=item.getString("is_dikou");
					shopinfo.is_discount=item.getString("is_discount");
					shopinfo.distance=item.getString("distance");
					shopinfo.goods_title=item.getString("goods_title");
					shopinfo.goods_marketprice=item.getString("goods_marketprice");
					shopinfo.goods_productprice=item.getString("goods_productprice");
					shopinfo.goods_credit=item.getString("goods_credit");
					shopinfo.businessArea=item.getString("businessArea");
					result.shoplist.add(shopinfo);
				}
			}
		}

	}

	@Override
	protected String getTypeURL() {

		return "?act=searchWechats&";
	}

}
