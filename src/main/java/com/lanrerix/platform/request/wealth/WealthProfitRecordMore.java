/*
 * Fetches a further page of the same record lists as WealthProfitRecord, from the more_ok_out/
 * path, and maps them into a RecordResult. buildParams replaces domenu with one caller-named
 * parameter built from param_name and pages. parseData reads exactly the keys and fields that
 * WealthProfitRecord reads, so a change to the reply layout has to be made in both classes.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;

import java.util.ArrayList;
import java.util.List;

public class WealthProfitRecordMore extends BaseRequest<RecordResult>{
	public WealthProfitRecordMore(IReturnCallback<RecordResult> callBack) {
		super(callBack);
	}

	/**
	 * Key and value of the paging parameter, read only by buildParams. For example, param_name
	 * "page" with pages "2" adds a parameter page with value 2. Both must be set before the
	 * request is built.
	 */
	public String pages;
	public String param_name;
	@Override
	protected RecordResult getResultObj() {
		return new RecordResult();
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
		// The paging parameter takes the place where WealthProfitRecord sends domenu=ok_out.
		// Unlike WealthOrderListMore, no type parameter is added.
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecordResult result, IResponseItem response) {
		// Only a BaseItem reply is parsed; anything else leaves result as getResultObj created it.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp = resultItem.getString("data|csp");
			result.cpp = resultItem.getString("data|cpp");
			result.mnp = resultItem.getString("data|mnp");
			result.csokmoney = resultItem.getString("data|csokmoney");
			// Each of the three lists is assigned only when present in the reply. A page that
			// omits mnoklist, for instance, leaves mn_recordList unset rather than empty.
			List<BaseItem> list = resultItem.getItems("data|csoklist");
			if (list != null) {
				result.recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : list) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.amount = item.getString("amount");
					info.bank_name = item.getString("bank_name");
					info.bank_user = item.getString("bank_user");
					info.bank_num = item.getString("bank_num");
					info.status = item.getString("status");
					info.status_des = item.getString("status_des");
					
					info.withdrawDes = item.getString("withdrawDes");
					info.create_time = item.getString("create_time");
					result.recordList.add(info);
				}
			}
			// As in WealthProfitRecord, the cpokmoney total is stored in cptjmoney.
			result.cptjmoney = resultItem.getString("data|cpokmoney");
			List<BaseItem> cp_list = resultItem.getItems("data|cpoklist");
			if (cp_list != null) {
				result.cp_recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : cp_list) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.amount = item.getString("amount");
					info.bank_name = item.getString("bank_name");
					info.bank_user = item.getString("bank_user");
					info.bank_num = item.getString("bank_num");
					info.status = item.getString("status");
					info.status_des = item.getString("status_des");
					
					info.withdrawDes = item.getString("withdrawDes");
					info.create_time = item.getString("create_time");
					result.cp_recordList.add(info);
				}
			}
			result.mnokmoney = resultItem.getString("data|mnokmoney");
			List<BaseItem> mn_list = resultItem.getItems("data|mnoklist");
			if (mn_list != null) {
				result.mn_recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : mn_list) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.amount = item.getString("amount");
					info.bank_name = item.getString("bank_name");
					info.bank_user = item.getString("bank_user");
					info.bank_num = item.getString("bank_num");
					info.status = item.getString("status");
					info.status_des = item.getString("status_des");
					
					info.withdrawDes = item.getString("withdrawDes");
					info.create_time = item.getString("create_time");
					result.mn_recordList.add(info);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// This path is the only thing that separates the request from WealthProfitRecord's menu/
		// one; the paging parameter is the other difference.
		return "more_ok_out/?";
	}
}
