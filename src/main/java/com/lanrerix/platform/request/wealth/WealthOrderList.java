/*
 * Requests the order lists for the signed-in account and turns the JSON reply into a
 * WealthOrderResult. buildParams sends a GET to the shared menu/ path with domenu=order_list, the
 * caller-set type, and the user id, token and three account ids read from PlatformConfig.
 * parseData then copies the status, the totals and up to three order lists into the result object
 * that getResultObj creates. WealthOrderListMore fetches later pages of the same data from its own
 * path.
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

public class WealthOrderList extends BaseRequest<WealthOrderResult>{
	public WealthOrderList(IReturnCallback<WealthOrderResult> callBack) {
		super(callBack);
	}
	
	/**
	 * Sent unchanged as the type parameter. It is read only when buildParams runs, so it must be
	 * assigned before the request is built.
	 */
	public String type;
	@Override
	protected WealthOrderResult getResultObj() {
		return new WealthOrderResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies the part after Api2/. WealthProfitRecord and WealthTuiJian use the
		// same menu/ path and differ from this request mainly by their domenu value.
		request.setUrl("https://www.wealth-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// The identity values are read from PlatformConfig inside buildParams. They therefore
		// match the configuration at the moment the request is built, not when this object was
		// constructed.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("domenu", "order_list");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		request.addParam("type", type);
	}

	@Override
	protected void parseData(WealthOrderResult result, IResponseItem response) {
		// Only a BaseItem payload is parsed. Any other reply leaves result exactly as getResultObj
		// created it, including code and msg.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp = resultItem.getString("data|csp");
			result.cpp = resultItem.getString("data|cpp");
			result.mnp = resultItem.getString("data|mnp");
			result.cstjmoney = resultItem.getString("data|cstjmoney");
			result.cptjmoney = resultItem.getString("data|cptjmoney");
			// Each of the three lists is optional. When getItems returns null, the matching result
			// list is never assigned; an empty array still yields an empty ArrayList.
			List<BaseItem> list = resultItem.getItems("data|csodlist");
			if (list != null) {
				result.recordList = new ArrayList<WealthOrderInfo>();
				for (BaseItem item : list) {
					WealthOrderInfo info = new  WealthOrderInfo();
					info.id = item.getString("id");
					// Entries in this list read the order number from key order_sn, while the
					// cpodlist and mnodlist entries read ordersn. goods_id is also read only for
					// this list.
					info.ordersn = item.getString("order_sn");
					info.csuserphone = item.getString("csuserphone");
					info.money = item.getString("money");
					info.create_time = item.getString("create_time");
					info.remark = item.getString("remark");
					info.check = item.getString("check");
					info.cpname = item.getString("cpname");
					info.is_check = item.getString("is_check");
					info.checkOrderUrl = item.getString("checkOrderUrl");
					info.tbk_ordersn = item.getString("tbk_ordersn");
					info.goods_id = item.getString("goods_id");
					result.recordList.add(info);
				}
			}
			// Same mapping as the loop above, filling cp_recordList from cpodlist without
			// goods_id.
			List<BaseItem> cp_list = resultItem.getItems("data|cpodlist");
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
					info.checkOrderUrl = item.getString("checkOrderUrl");
					info.tbk_ordersn = item.getString("tbk_ordersn");
					result.cp_recordList.add(info);
				}
			}
			List<BaseItem> mn_list = resultItem.getItems("data|mnodlist");
			if (mn_list != null) {
				result.mn_recordList = new ArrayList<WealthOrderInfo>();
				for (BaseItem item : mn_list) {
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
					info.checkOrderUrl = item.getString("checkOrderUrl");
					info.tbk_ordersn = item.getString("tbk_ordersn");
					result.mn_recordList.add(info);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}
}
