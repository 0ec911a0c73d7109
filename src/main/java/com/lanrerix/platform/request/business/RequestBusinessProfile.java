/*
 * Loads an alliance home page for a location; one JSON GET returns both shops and goods. parseData
 * fills businessdetailList from data|wechatsRow and productList from data|goodsList. Each list is
 * filled only when it is present, so one can be set while the other is not.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商盟首页
 * 
 * */
public class RequestBusinessProfile extends BaseRequest<BusinessInfoResult> {
	public String weid;//商盟唯一id
	/**
	 * lat and lng are sent unchanged as strings, and together with weid they must be set before
	 * the request is built.
	 */
	public String lat;
	public String lng;
	public RequestBusinessProfile(IReturnCallback<BusinessInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected BusinessInfoResult getResultObj() {
		return new BusinessInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("weid", weid);
		// page_source home and shop_type 0 are fixed; only weid, lat and lng vary per call.
		request.addParam("shop_type", 0);
		request.addParam("lat", lat);
		request.addParam("lng", lng);
		request.addParam("page_source", "home");
	}
	
	@Override
	protected void parseData(BusinessInfoResult resultObj, IResponseItem netdata) {
		Object data = netdata.getResultData();
		// Any other response type leaves code, msg and both lists untouched.
		if(data instanceof BaseItem){
			BaseItem resultItem = (BaseItem) netdata.getResultData();
			resultObj.code = resultItem.getInt("code");
			resultObj.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data|wechatsRow");
			if (list != null) {
				resultObj.businessdetailList = new ArrayList<BusinessDetail>();
				for (BaseItem item : list) {
					// Every shop field, including distance and the coordinates, is copied as the
					// string the server sent; nothing is converted or computed here.
					BusinessDetail llist = new BusinessDetail();
					llist.belong_to_weid = item.getString("belong_to_weid");
					llist.uid = item.getString("uid");
					llist.name = item.getString("name");
					llist.thumb = item.getString("thumb");
					llist.displayorder = item.getString("displayorder");
					llist.status = item.getString("status");
					llist.city = item.getString("city");
					llist.address = item.getString("address");
					llist.star = item.getString("star");
					llist.consumer_price = item.getString("consumer_price");
					llist.distance = item.getString("distance");
					llist.area = item.getString("area");
					llist.businessarea = item.getString("businessarea");
					llist.areaName = item.getString("areaName");
					llist.phone = item.getString("phone");
					llist.provinceName = item.getString("provinceName");
					llist.cityName = item.getString("cityName");
					llist.lng = item.getString("lng");
					llist.lat = item.getString("lat");
					llist.businessareaName = item.getString("businessareaName");
					resultObj.businessdetailList.add(llist);
				}
			}
			// Goods are mapped the same way as in RequestBusinessGoods, with productprice going
			// into privateprice.
			List<BaseItem> productlist = resultItem.getItems("data|goodsList");
			if (productlist != null) {
				resultObj.productList = new ArrayList<ActivityAreaModel>();
				for (BaseItem item : productlist) {
					ActivityAreaModel llist = new ActivityAreaModel();
					llist.id = item.getString("id");
					llist.credit = item.getString("credit");
					llist.title = item.getString("title");
					llist.thumb= item.getString("thumb");
					llist.description = item.getString("description");
					llist.marketprice = item.getString("marketprice");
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
					// Shops and goods are filled as two separate lists, and this method does not
					// link a product to a shop.
					resultObj.productList.add(llist);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// Appended directly to the fixed API base URL.
		return "?act=home_wechats&";
	}

}
