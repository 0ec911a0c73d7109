/*
 * Fetches a caller-chosen page of finance detail records and fills a RecordResult shaped like the
 * one from WealthFinanceDetail. The caller sets pages and param_name. buildParams sends pages
 * under the key that param_name names, with the session and role ids, to more_money_list/ with no
 * domenu. parseData copies status, balances and both totals, then maps data|cslist, data|cplist,
 * data|mblist and data|mnlist into the four record lists.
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

public class WealthFinanceDetailMore extends BaseRequest<RecordResult> {
	
	/**
	 * Both fields are read only in buildParams, so set them first. For example, param_name page
	 * and pages 3 add one parameter page with value 3, placed between the token and the role ids.
	 */
	public String pages;
	public String param_name;

	public WealthFinanceDetailMore(IReturnCallback<RecordResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecordResult getResultObj() {
		return new RecordResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl( ("http://www.wallet-api.example/Api2/" + getTypeURL()) );
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// 分页参数名由调用方指定
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecordResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
            // The same balance fields as the unpaged request are filled, mbp included.
            result.csp  = resultItem.getString("data|csp");
            result.cpp  = resultItem.getString("data|cpp");
            result.mnp  = resultItem.getString("data|mnp");
            result.mbp  = resultItem.getString("data|mbp");
            result.cstjmoney  = resultItem.getString("data|cstjmoney");
            result.cptjmoney  = resultItem.getString("data|cptjmoney");
			
			// The paged lists use shorter keys than the unpaged ones: cslist in place of cscwlist,
			// and likewise for cp, mb and mn.
			List<BaseItem> list = resultItem.getItems("data|cslist");
            if(list != null){
            	result.recordList = new ArrayList<RecordInfo>();
                for (BaseItem item : list) {
                	RecordInfo race = new RecordInfo();
                	race.id = item.getString("id");
                	race.money = item.getString("money");
                	// As in the unpaged request, remark takes the type key for the cs and cp
                	// lists.
                	race.remark = item.getString("type");
                	race.create_time = item.getString("create_time");
                    result.recordList.add(race);
                }
            }
			List<BaseItem> cp_list = resultItem.getItems("data|cplist");
            if(cp_list != null){
            	result.cp_recordList = new ArrayList<RecordInfo>();
                for (BaseItem item : cp_list) {
                	RecordInfo race = new RecordInfo();
                	race.id = item.getString("id");
                	race.money = item.getString("money");
                	race.remark = item.getString("type");
                	race.create_time = item.getString("create_time");
                    result.cp_recordList.add(race);
                }
            }
			// The mb list is parsed before the mn list here, the reverse of WealthFinanceDetail; a
			// null mb list is skipped rather than ending parsing.
			List<BaseItem> mb_list = resultItem.getItems("data|mblist");
            if(mb_list != null){
            	result.mb_recordList = new ArrayList<RecordInfo>();
                for (BaseItem item : mb_list) {
                	RecordInfo race = new RecordInfo();
                	race.id = item.getString("id");
                	race.money = item.getString("money");
                	// mb and mn entries fill remark from their own remark key.
                	race.remark = item.getString("remark");
                	race.create_time = item.getString("create_time");
                    result.mb_recordList.add(race);
                }
            }
			// mn is the last list, so a null here returns with mn_recordList unassigned.
			List<BaseItem> mn_list = resultItem.getItems("data|mnlist");
            if(mn_list == null){
            	return;
            }
            result.mn_recordList = new ArrayList<RecordInfo>();
            for (BaseItem item : mn_list) {
            	RecordInfo race = new RecordInfo();
            	race.id = item.getString("id");
            	race.money = item.getString("money");
            	race.remark = item.getString("remark");
            	race.create_time = item.getString("create_time");
                result.mn_recordList.add(race);
            }
		}
	}

	@Override
	protected String getTypeURL() {
		// more_money_list/ is its own path, and buildParams sends no domenu for it.
		return "more_money_list/?";
	}

}
