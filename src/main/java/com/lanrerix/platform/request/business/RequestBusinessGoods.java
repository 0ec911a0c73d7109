/*
 * Loads the recommended goods of one business alliance with a JSON GET and maps each entry of the
 * data array into an ActivityAreaModel. Callers set weid and psize before the request is built;
 * the other query values are fixed.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商盟精品货
 * 
 * */
public class RequestBusinessGoods extends BaseRequest<BusinessGoodsResult> {
	public String weid;//商盟唯一id
	public String psize;//每页数量
	
	public RequestBusinessGoods(IReturnCallback<BusinessGoodsResult> callBack) {
		super(callBack);
	}

	@Override
	protected BusinessGoodsResult getResultObj() {
		return new BusinessGoodsResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("weid", weid);
		// The filter is fixed to recommended goods, shop type 0, page 1 and the home page source;
		// only weid and psize vary per call.
		request.addParam("field", "isrecommand");
		request.addParam("shop_type", "0");
		request.addParam("page", "1");
		request.addParam("psize",  psize);
		request.addParam("page_source", "home");
	}
	
	@Override
	protected void parseData(BusinessGoodsResult resultObj, IResponseItem netdata) {
		Object data = netdata.getResultData();
		if(data instanceof BaseItem){
			BaseItem resultItem = (BaseItem) netdata.getResultData();
			resultObj.code = resultItem.getInt("code");
			resultObj.msg = resultItem.getString("msg");
			List<BaseItem> productlist = resultItem.getItems("data");
			// When data is not a list, productList is not assigned here and keeps its initial
			// value.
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
					// The server's productprice is stored in privateprice; every other field keeps
					// its server name.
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
					// Entries are kept in server order, with no filtering or de-duplication.
					resultObj.productList.add(llist);
				}
			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		// Appended to the fixed API base in buildParams.
		return "?act=goods_special&";
	}

}
