/*
 * Requests one page of phonefeelog records and turns the reply's list into BzbYueInfo entries on a
 * BzbYueResult. pindex is the page number the caller sets; cs_id, cp_id and mn_id are taken from
 * the consumer, company and manager ids in PlatformConfig together with the user id and token.
 * RequestBzbHuafei is identical apart from calling phonetimelog.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.BzbYueInfo;
import com.lanrerix.platform.request.wealth.data.BzbYueResult;

import java.util.ArrayList;
import java.util.List;

public class RequestBzbCoin extends BaseRequest<BzbYueResult> {
	/**
	 * 页码 
	 */
	
	public String pindex;
	public RequestBzbCoin(IReturnCallback<BzbYueResult> callBack) {
		super(callBack);
	}

	@Override
	protected BzbYueResult getResultObj() {
		return new BzbYueResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		
		// Passed as a string, so the caller chooses the page numbering; nothing here defaults or
		// increments it.
		request.addParam("pindex", pindex);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(BzbYueResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data|list");
			// If data|list is missing, getItems returns null and yueList is not replaced; an empty
			// list still produces a new, empty yueList.
			if (list != null) {
				// A fresh list replaces any earlier yueList on this result, so pages are not
				// merged in the same result object.
				result.yueList = new ArrayList<BzbYueInfo>();
				// Each record's five fields are copied one to one as strings; remainder and freeze
				// keep the server's text with no numeric parsing.
				for (BaseItem item : list) {
					BzbYueInfo race = new BzbYueInfo();
					race.id = item.getString("id");
					race.create_time = item.getString("create_time");
					race.remark = item.getString("remark");
					race.remainder = item.getString("remainder");
					race.freeze = item.getString("freeze");
					result.yueList.add(race);
				}
			}
		}
	}
	@Override
	protected String getTypeURL() {
		return "phonefeelog/?";
	}
}
