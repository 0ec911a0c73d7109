/*
 * Requests the wallet's charge record list with a JSON GET and turns the reply into a
 * WealthButieRecordResult. buildParams fills the inherited request with the user id and token from
 * PlatformConfig, the consumer, company and manager ids, and a fixed domenu of ok_out. The path
 * comes from getTypeURL. parseData copies code, msg and the csp, cpp and mnp values, then builds
 * one WealthButieRecordInfo per entry of data|chlist. There are no caller-set fields, so only a
 * callback is needed.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordInfo;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @描述: 钱包功能充值记录
 */
public class WealthButieChargeRecord extends BaseRequest<WealthButieRecordResult> {

	public WealthButieChargeRecord(IReturnCallback<WealthButieRecordResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthButieRecordResult getResultObj() {
		return new WealthButieRecordResult();
	}

	@Override
	protected void buildParams() {
		// The URL is the fixed Api2 prefix joined directly to getTypeURL, here chargerecord/?, so
		// the endpoint changes in getTypeURL alone.
		request.setUrl( ("http://www.wallet-api.example/Api2/" + getTypeURL()) );
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// domenu is a fixed value here; the other wealth listings send their own values, such as
		// proof_list or money_list.
		request.addParam("domenu", "ok_out");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(WealthButieRecordResult result, IResponseItem response) {
		// When the reply data is not a BaseItem nothing is copied, so the result keeps whatever
		// values it already had.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
            result.csp  = resultItem.getString("data|csp");
            result.cpp  = resultItem.getString("data|cpp");
            result.mnp  = resultItem.getString("data|mnp");
			
			List<BaseItem> list = resultItem.getItems("data|chlist");
            // If data|chlist is absent, recordList is never assigned; a non-null list with no
            // entries still yields an empty ArrayList.
            if(list == null){
            	return;
            }
            result.recordList = new ArrayList<WealthButieRecordInfo>();
            for (BaseItem item : list) {
            	WealthButieRecordInfo race = new WealthButieRecordInfo();
                race.id = item.getString("id");
                race.charge_sn = item.getString("charge_sn");
                race.chargetype = item.getString("chargetype");
                race.amount = item.getString("amount");
                race.real_amount = item.getString("real_amount");
                race.create_time = item.getString("create_time");
                race.check_time = item.getString("check_time");
                race.chargestatus = item.getString("chargestatus");
                result.recordList.add(race);
            }
		}
	}

	@Override
	protected String getTypeURL() {
		return "chargerecord/?";
	}

}
