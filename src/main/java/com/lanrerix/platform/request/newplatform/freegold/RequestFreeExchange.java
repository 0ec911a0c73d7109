/*
 * Fetches a page of free-exchange goods and the menu of fields shown with them, through a GET
 * request whose query carries the caller-set filter fields. The caller fills the public String
 * fields, then buildParams copies them into the request. parseData turns the JSON reply into a
 * FreeExchangeResult holding the status code, the message, the goods list and the menu list, and
 * either list stays unset when the reply lacks it.
 */
package com.lanrerix.platform.request.newplatform.freegold;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeResult;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeGoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestFreeExchange extends BaseRequest<FreeExchangeResult> {

	/**
	 * Filter and paging values, each sent as given when buildParams runs; assign them first, since
	 * reassigning a field afterwards does not change a parameter already added.
	 */
	public String weid;
	public String field;
	public String page;
	public String min_price;
	public String max_price;
	public String page_source;
	
	public RequestFreeExchange(IReturnCallback<FreeExchangeResult> callBack) {
		super(callBack);
	}

	@Override
	protected FreeExchangeResult getResultObj() {
		return new FreeExchangeResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies the act selector appended to the base address.
		request.setUrl(("http://www.service.example/Api2/" + getTypeURL()));
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("weid", weid);
		// shop_type is fixed at 1 and is not one of the caller-set fields.
		request.addParam("shop_type", "1");
		request.addParam("field", field);
		request.addParam("page", page);
		request.addParam("min_price", min_price);
		request.addParam("max_price", max_price);
		request.addParam("page_source", page_source);
	}

	@Override
	protected void parseData(FreeExchangeResult result, IResponseItem response) {
		// Any other payload type leaves result as it came in, so on a fresh FreeExchangeResult
		// code stays 0 and both lists stay null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			List<BaseItem> list = resultItem.getItems("data|list");
			// A missing list keeps freegoodsList null, while an empty one gives an empty
			// ArrayList, so callers can tell absent from empty and must null-check.
			if (list != null) {
				result.freegoodsList = new ArrayList<FreeGoodsDetail>();
				// Each goods entry becomes one FreeGoodsDetail in reply order; every value is
				// copied as a string, prices and counts included.
				for (BaseItem item : list) {
					FreeGoodsDetail good = new FreeGoodsDetail();
					good.id = item.getString("id");
					good.weid = item.getString("weid");
					good.credit = item.getString("credit");
					good.title = item.getString("title");
					good.thumb = item.getString("thumb");
					good.description = item.getString("description");
					good.marketprice = item.getString("marketprice");
					good.productprice = item.getString("productprice");
					good.viewcount = item.getString("viewcount");
					good.recount = item.getString("recount");
					good.shop_type = item.getString("shop_type");
					good.isdiscount = item.getString("isdiscount");
					good.sales = item.getString("sales");
					good.url = item.getString("url");
					good.max_phone_fee = item.getString("max_phone_fee");
					result.freegoodsList.add(good);
				}
			}
			
			List<BaseItem> menulist = resultItem.getItems("data|fields");
			// Same rule as the goods list: menuList is only created when fields are present, and
			// each entry keeps just field and title.
			if (menulist !=null) {
				result.menuList = new ArrayList<FreeExchangeMenu>();
				for (BaseItem item : menulist) {
					FreeExchangeMenu menu = new FreeExchangeMenu();
					menu.field = item.getString("field");
					menu.title = item.getString("title");
					result.menuList.add(menu);
				}
			}

		}

	}

	@Override
	protected String getTypeURL() {
		// Fixed act selector; the trailing ampersand stays part of the text that buildParams
		// appends.
		return "?act=goods_special_freedui&";
	}


}
