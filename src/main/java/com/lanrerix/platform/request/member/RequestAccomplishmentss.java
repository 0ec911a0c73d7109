/*
 * Fetches one page of the members recommended under a given id. It sends submodule, the stored
 * token, id and page by GET to a fixed base URL plus the accomplishments query path. parseData
 * reads code and msg, then builds an AccomplishmentsList for each element of data and collects
 * them in result.list. The caller sets id and page before the request is built.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的业绩：id会员推荐的下级会员，分页
 */
public class RequestAccomplishmentss extends BaseRequest<AccomplishmentsItem> {
	/**
	 * Both are strings passed to addParam unchanged, so page is sent exactly as given.
	 */
	public String id;
	public String page;

	public RequestAccomplishmentss(IReturnCallback<AccomplishmentsItem> callBack) {
		super(callBack);
	}

	@Override
	protected AccomplishmentsItem getResultObj() {
		return new AccomplishmentsItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("id", id);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(AccomplishmentsItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			// result.list is created only when data is present, so callers must handle a null
			// list. A non-null empty data array gives an empty, non-null list.
			if (list != null) {
				result.list = new ArrayList<AccomplishmentsList>();
				for (BaseItem item : list) {
					AccomplishmentsList acc = new AccomplishmentsList();
					acc.id = item.getString("id");
					// The response key mobile is stored in the field spelled moblie. num is not
					// set here and stays 0.
					acc.moblie = item.getString("mobile");
					acc.expired_time = item.getString("expired_time");
					acc.lastrechargetime = item.getString("lastrechargetime");
					acc.membercount = item.getString("membercount");
					acc.rechargecount = item.getString("rechargecount");
					result.list.add(acc);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=accomplishments&";
	}
}
