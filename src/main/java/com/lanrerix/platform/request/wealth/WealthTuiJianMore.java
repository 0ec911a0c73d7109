/*
 * Builds and parses one GET request that returns two lists of money records, plus page and total
 * strings, for the current user. BaseRequest takes the callback, and the overridden hooks supply
 * the result object, URL and parameters; parseData then fills that RecordResult from the response.
 * Callers must set param_name and pages before buildParams runs, because it reads both.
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

public class WealthTuiJianMore extends BaseRequest<RecordResult>{
	/**
	 * Value sent under the key held in param_name.
	 */
	public String pages;
	public String param_name;
	public WealthTuiJianMore(IReturnCallback<RecordResult> callBack) {
		super(callBack);
	}
	@Override
	protected RecordResult getResultObj() {
		return new RecordResult();
	}

	@Override
	protected void buildParams() {
		// The path comes from getTypeURL, so the full address ends in more_tuijian_money/?.
		request.setUrl("https://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// User, token and the three id values are read from PlatformConfig each time parameters
		// are built, not kept in this object.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// The key is chosen by the caller at run time, so one class can send a different paging
		// parameter name on each call.
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecordResult result, IResponseItem response) {
		// Any other result type leaves result as created, so code stays 0 and msg stays null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
	        result.code = resultItem.getInt("code");
	        result.msg = resultItem.getString("msg");
	        result.csp = resultItem.getString("data|csp");
	        result.cpp = resultItem.getString("data|cpp");
	        result.mnp = resultItem.getString("data|mnp");
	        result.cstjmoney = resultItem.getString("data|cstjmoney");
	        result.cptjmoney = resultItem.getString("data|cptjmoney");
	        List<BaseItem> list = resultItem.getItems("data|cstjlist");
	        // With no list returned, recordList keeps the empty list RecordResult starts with.
	        if(list != null){	        	
		        result.recordList = new ArrayList<RecordInfo>();
		        for(BaseItem item : list){
		        	// Only id, money, remark and create_time are copied; the other RecordInfo
		        	// fields stay null.
		        	RecordInfo race = new RecordInfo();
		        	race.id = item.getString("id");
		        	race.money = item.getString("money");
		        	race.remark = item.getString("remark");
		        	race.create_time = item.getString("create_time");
		        	result.recordList.add(race);
		        }
	        }
	        List<BaseItem> cp_list = resultItem.getItems("data|cptjlist");
	        if(cp_list != null){
	        	result.cp_recordList = new ArrayList<RecordInfo>();
	        	for(BaseItem item : cp_list){
	        		RecordInfo race = new RecordInfo();
	        		race.id = item.getString("id");
	        		race.money = item.getString("money");
	        		race.remark = item.getString("remark");
	        		race.create_time = item.getString("create_time");
	        		result.cp_recordList.add(race);
	        	}
	        }           
		}
	}
	@Override
	protected String getTypeURL() {
		return "more_tuijian_money/?";
	}
}
