/*
 * Fetches one page of coupons filtered by state from the shop API, using act=user and
 * op=couponlist, and fills a CouponListResult. Besides code and msg, it reads the values state_0
 * to state_2 and turns each entry under data|list into a CouponDetail. It uses the same result
 * types as RequestCouponList but also fills content, name and state for each coupon. state and
 * page must be set before buildParams runs.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shop.data.CouponDetail;
import com.lanrerix.platform.request.shop.data.CouponListResult;

import java.util.ArrayList;
import java.util.List;

public class RequestMyCoupon extends BaseRequest<CouponListResult>{

	/**
	 * Filter value sent as-is in the state parameter.
	 */
	public String state;
	/**
	 * Page number sent as-is in the page parameter.
	 */
	public String page;
	
	public RequestMyCoupon(IReturnCallback<CouponListResult> callBack) {
		super(callBack);
	}

	@Override
	protected CouponListResult getResultObj() {
		return new CouponListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("op", "couponlist");
		request.addParam("state", state);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(CouponListResult result, IResponseItem response) {
		Object data = response.getResultData();
		if(!(data instanceof BaseItem)){
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// state_0 to state_2 are read before the list, so they are filled even when data|list is
		// missing.
		result.state_0 = resultItem.getString("data|state_0");
		result.state_1 = resultItem.getString("data|state_1");
		result.state_2 = resultItem.getString("data|state_2");
		List<BaseItem> list = resultItem.getItems("data|list");
		// Without data|list, couponList stays null while code, msg and the three state values are
		// already set.
		if(list == null){
			return;
		}
		result.couponList = new ArrayList<CouponDetail>();
		for(BaseItem item : list){
			CouponDetail race = new CouponDetail();
			race.id = item.getString("id");
			race.bid = item.getString("bid");
			race.cid = item.getString("cid");
			race.title = item.getString("title");
			race.as_money = item.getString("as_money");
			race.min_money = item.getString("min_money");
			race.starttime = item.getString("starttime");
			race.endtime = item.getString("endtime");
			// content, name and state are read only here and not in RequestCouponList, so coupons
			// from that request leave these fields unset.
			race.content = item.getString("content");
			race.name = item.getString("name");
			race.state = item.getString("state");
			result.couponList.add(race);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}

}
