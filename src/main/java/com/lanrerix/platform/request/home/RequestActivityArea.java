/*
 * Requests goods for the goods_special action from the shop API as a JSON GET and maps each
 * returned entry to an ActivityAreaModel. Query values come from the static fields plus the token
 * held in PlatformConfig. parseData copies code, msg and the data array into the ActivityAreaItem
 * of the type getResultObj supplies.
 */
package com.lanrerix.platform.request.home;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.ActivityAreaItem;

import java.util.ArrayList;
import java.util.List;

public class RequestActivityArea extends BaseRequest<ActivityAreaItem> {
	/**
	 * These fields are static, so every instance shares them and they keep their values between
	 * requests; set them before each request that needs different values.
	 */
	public static String weid;
	public static String shoptype;
	public static String page;
	public static String field;
	public static String page_source;
	public  RequestActivityArea(IReturnCallback<ActivityAreaItem> callBackx) {
		super(callBackx);
	}

	@Override
	protected ActivityAreaItem getResultObj() {
		return new ActivityAreaItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		request.addParam("shop_type", shoptype);
		request.addParam("field", field);
		request.addParam("page", page);
		request.addParam("page_source", page_source);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(ActivityAreaItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// If getItems returns null, arealist is never created, so callers must handle a null
			// list as well as an empty one.
			List<BaseItem> listitem=resultItem.getItems("data");
			if(listitem!=null){
				result.arealist=new ArrayList<ActivityAreaModel>();
				for (BaseItem item : listitem) {
					ActivityAreaModel aam=new ActivityAreaModel();
					aam.id=item.getString("id");
					aam.credit=item.getString("credit");
					aam.title=item.getString("title");
					aam.thumb=item.getString("thumb");
					aam.description=item.getString("description");
					aam.marketprice=item.getString("marketprice");
					// The productprice key is stored in privateprice, not in a field of the same
					// name.
					aam.privateprice=item.getString("productprice");
					aam.viewcount=item.getString("viewcount");
					aam.recount=item.getString("recount");
					aam.shop_type=item.getString("shop_type");
					aam.isdiscount=item.getString("isdiscount");
					aam.isnew=item.getString("isnew");
					aam.sales=item.getString("sales");
					aam.max_commission=item.getString("max_commission");
					aam.max_phone_fee=item.getString("max_phone_fee");
					aam.dikouMoney=item.getString("dikouMoney");
					aam.comment_rank_avg=item.getString("comment_rank_avg");
					aam.total=item.getString("total");
					aam.backcoindes=item.getString("backcoindes");
					result.arealist.add(aam);
				}
			}
		}
		
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_special&";
	}

}
