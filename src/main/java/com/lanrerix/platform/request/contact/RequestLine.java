/*
 * Loads one line item with a GET under the zhuanxian action and a fixed weid, parsed into a
 * LineItem. parseData copies the scalar fields from data and the desc array into liststr, logging
 * each entry. Nothing is set unless the response data is a BaseItem.
 */
package com.lanrerix.platform.request.contact;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 转线首页
 */
public class RequestLine extends BaseRequest<LineItem> {

	/**
	 * Takes no query fields; the only parameter is the constant weid, so every call asks for the
	 * same record.
	 */
	public RequestLine(IReturnCallback<LineItem> callBack) {
		super(callBack);
	}

	@Override
	protected LineItem getResultObj() {
		return new LineItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("weid", "19");

	}

	@Override
	protected void parseData(LineItem baseResult, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem result = (BaseItem) response.getResultData();
			baseResult.code = result.getInt("code");
			baseResult.msg = result.getString("msg");
			baseResult.id = result.getString("data|id");
			baseResult.weid = result.getString("data|weid");
			baseResult.name = result.getString("data|name");
			baseResult.displayorder = result.getString("data|displayorder");
			baseResult.status = result.getString("data|status");
			baseResult.thumb = result.getString("data|thumb");
			baseResult.type = result.getString("data|type");
			List<String> toplist = (List<String>) result.get("data|desc");
			// liststr is rebuilt on each parse, so it is empty rather than null when desc is
			// missing; each copied entry is also written to the info log under the tag tag.
			baseResult.liststr=new ArrayList<String>();
			if (toplist != null) {
				for (String temp : toplist) {
					baseResult.liststr.add(temp);
					Log.i("tag", "===>"+temp);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=zhuanxian&";
	}

}
