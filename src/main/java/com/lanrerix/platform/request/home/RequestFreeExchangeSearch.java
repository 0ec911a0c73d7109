/*
 * Searches goods by keyword through the search action and collects each hit as an
 * ActivityAreaModel in FreeExchangeSearchItem. buildParams combines the public keyword and page
 * fields with a fixed shop_type and the weid held in PlatformConfig, and sends no token. parseData
 * runs only when the response data is a BaseItem.
 */
package com.lanrerix.platform.request.home;

import android.util.Log;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.FreeExchangeSearchItem;

import java.util.ArrayList;
import java.util.List;

public class RequestFreeExchangeSearch extends BaseRequest<FreeExchangeSearchItem> {

	public String keyword;
	public String page;
	public RequestFreeExchangeSearch(IReturnCallback<FreeExchangeSearchItem> callBackx) {
		super(callBackx);
	}

	@Override
	protected FreeExchangeSearchItem getResultObj() {
		return new FreeExchangeSearchItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("keyword", keyword);
		// shop_type is always the string 0, whatever the caller sets.
		request.addParam("shop_type", "0");
		request.addParam("weid",PlatformConfig.getString("weid"));
		request.addParam("page", page);
	}

	@Override
	protected void parseData(FreeExchangeSearchItem result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list=resultItem.getItems("data");
			// A null list from getItems leaves searchgoodslist null; otherwise one model is
			// appended per entry, in the order received.
			if(list!=null){
				result.searchgoodslist=new ArrayList<ActivityAreaModel>();
				for (BaseItem item : list) {
					ActivityAreaModel rb=new ActivityAreaModel();
					// Unlike the activity area mapping, this copies weid but does not set
					// description, recount, isdiscount, isnew or backcoindes.
					rb.id=item.getString("id");
					rb.weid=item.getString("weid");
					rb.credit=item.getString("credit");
					rb.title=item.getString("title");
					rb.thumb=item.getString("thumb");
					rb.marketprice=item.getString("marketprice");
					rb.privateprice=item.getString("productprice");
					rb.viewcount=item.getString("viewcount");
					rb.shop_type=item.getString("shop_type");
					rb.sales=item.getString("sales");
					rb.max_commission=item.getString("max_commission");
					rb.max_phone_fee=item.getString("max_phone_fee");
					rb.dikouMoney=item.getString("dikouMoney");
					rb.total=item.getString("total");
					rb.comment_rank_avg=item.getString("comment_rank_avg");
					result.searchgoodslist.add(rb);
					// Each title is written to the log under the tag "tag" as it is added.
					Log.i("tag","====》"+rb.title);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=search&";
	}

}
