/*
 * Loads one page of merchants near a location with a GET request and maps each JSON entry into a
 * MerchantData inside MerchantListItem. Callers set id, page, lng and lat on the public fields
 * before the request is built, because buildParams reads them at that point. The reply's code and
 * msg are copied directly, and each element of the data array becomes one MerchantData whose
 * fields are all strings.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;

import java.util.ArrayList;
import java.util.List;

public class RequestMerchantList extends BaseRequest<MerchantListItem>{
	 public String id;
	 /**
	  * page defaults to the string 1, so a caller that never sets it gets the first page; id, lng
	  * and lat default to null.
	  */
	 public String page = "1";
     public String lng;
     public String lat;
     
     public RequestMerchantList(IReturnCallback<MerchantListItem> callBack){
    	 super(callBack);
     }
	
	@Override
	protected MerchantListItem getResultObj() {
		return new MerchantListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/"+ getTypeURL()); 	
	    request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// submodule is fixed to shangmeng on every call; the other four params pass whatever the
		// fields hold at build time.
		request.addParam("submodule", "shangmeng");
		request.addParam("id", id);
		request.addParam("page", page);
		request.addParam("lat", lat);
		request.addParam("lng", lng);
	}

	@Override
	protected void parseData(MerchantListItem result, IResponseItem resultData) {
		if(resultData.getResultData() instanceof BaseItem){
			BaseItem item = (BaseItem) resultData.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			// data is read as a list; when getItems returns null, merchantitem is left unset
			// instead of empty.
			List<BaseItem> glist = item.getItems("data");
			if(glist != null){
				result.merchantitem = new  ArrayList<MerchantData>();
				for(BaseItem blist : glist){
					MerchantData mlist = new MerchantData();
					mlist.weid = blist.getString("weid");
					mlist.uid = blist.getString("uid");
					mlist.name = blist.getString("name");
					mlist.thumb = blist.getString("thumb");
					mlist.displayorder = blist.getString("displayorder");
					mlist.status = blist.getString("status");
					mlist.business_category_id  = blist.getString("business_category_id");
					mlist.city = blist.getString("city");
					mlist.address =  blist.getString("address");
					mlist.star = blist.getString("star");
					mlist.consumer_price = blist.getString("consumer_price");
					mlist.is_credit = blist.getString("is_credit");
					mlist.max_phone_fee = blist.getString("max_phone_fee");
					mlist.proportion_money = blist.getString("proportion_money");
					mlist.is_dikou = blist.getString("is_dikou");
					mlist.is_discount = blist.getString("is_discount");
					mlist.distance = blist.getString("distance");
					mlist.goods_title = blist.getString("goods_title");
					mlist.goods_marketprice = blist.getString("goods_marketprice");
					mlist.goods_productprice = blist.getString("goods_productprice");
					mlist.goods_credit = blist.getString("goods_credit");
					mlist.businessArea =  blist.getString("businessArea");

					result.merchantitem.add(mlist);
				}
			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		// Query fragment appended directly to the fixed base address in buildParams.
		return "?act=wechats&";
	}	

}
