/*
 * Fetches a further page of order lists from the more_order_list/ path and maps it into a
 * WealthOrderResult. It follows WealthOrderList, but sends one caller-named paging parameter in
 * place of domenu. It also reads only two lists, with fewer fields per order. The caller fills
 * param_name, pages and type before the request is built.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;

import java.util.ArrayList;
import java.util.List;

public class WealthOrderListMore extends BaseRequest<WealthOrderResult>{
	public WealthOrderListMore(
			IReturnCallback<WealthOrderResult> callBack) {
		super(callBack);
	}
	
	/**
	 * pages is the value and param_name the key of a single request parameter. For example,
	 * param_name "p" with pages "3" adds a parameter named p with value 3. Both are read only
	 * inside buildParams.
	 */
	public String pages;
	public String param_name;
	public String type;
	
	@Override
	protected WealthOrderResult getResultObj() {
		return new WealthOrderResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("https://www.wealth-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// No domenu is sent here; the path returned by getTypeURL is what differs from
		// WealthOrderList.
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		request.addParam("type", type);
	}

	@Override
	protected void parseData(WealthOrderResult result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp = resultItem.getString("data|csp");
			result.cpp = resultItem.getString("data|cpp");
			result.mnp = resultItem.getString("data|mnp");
			result.cstjmoney = resultItem.getString("data|cstjmoney");
			result.cptjmoney = resultItem.getString("data|cptjmoney");
			// The list keys here are cslist and cplist, not the csodlist and cpodlist read by
			// WealthOrderList. No manager list is parsed, so mn_recordList stays as getResultObj
			// left it.
			List<BaseItem> list = resultItem.getItems("data|cslist");
			if (list != null) {
				result.recordList = new ArrayList<WealthOrderInfo>();
				for (BaseItem item : list) {
					WealthOrderInfo info = new  WealthOrderInfo();
					// checkOrderUrl, tbk_ordersn and goods_id are not read for these entries, so
					// they keep whatever WealthOrderInfo starts with.
					info.id = item.getString("id");
					info.ordersn = item.getString("ordersn");
					info.csuserphone = item.getString("csuserphone");
					info.money = item.getString("money");
					info.create_time = item.getString("create_time");
					info.remark = item.getString("remark");
					info.check = item.getString("check");
					info.cpname = item.getString("cpname");
					info.is_check = item.getString("is_check");
					result.recordList.add(info);
				}
			}
			List<BaseItem> cp_list = resultItem.getItems("data|cplist");
			if (cp_list != null) {
				result.cp_recordList = new ArrayList<WealthOrderInfo>();
				for (BaseItem item : cp_list) {
					WealthOrderInfo info = new  WealthOrderInfo();
					info.id = item.getString("id");
					info.ordersn = item.getString("ordersn");
					info.csuserphone = item.getString("csuserphone");
					info.money = item.getString("money");
					info.create_time = item.getString("create_time");
					info.remark = item.getString("remark");
					info.check = item.getString("check");
					info.cpname = item.getString("cpname");
					info.is_check = item.getString("is_check");
					result.cp_recordList.add(info);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "more_order_list/?";
	}

}
