/*
 * Fetches the voucher (proof) lists for the consumer and company sides without a page parameter
 * and fills a WealthOrderResult. buildParams sends the menu/ path with domenu proof_list plus the
 * session and role ids from PlatformConfig. parseData copies the status fields and csp, cpp, mnp
 * and cstjmoney. It then maps data|csprlist into recordList and data|cpprlist into cp_recordList,
 * each entry becoming a WealthOrderInfo with the same five fields. WealthCouponButieMore fetches
 * paged lists under other keys.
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

/**
 * 
 * @描述: 钱包功能——凭证列表
 */
public class WealthCouponButie extends BaseRequest<WealthOrderResult> {

	public WealthCouponButie(IReturnCallback<WealthOrderResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthOrderResult getResultObj() {
		return new WealthOrderResult();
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
		// menu/ is also the path used by WealthFinanceDetail; this domenu value is what separates
		// the proof listing from that money_list request.
		request.addParam("domenu", "proof_list");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(WealthOrderResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
            
			result.csp  = resultItem.getString("data|csp");
			result.cpp  = resultItem.getString("data|cpp");
			result.mnp  = resultItem.getString("data|mnp");
			// Only the consumer-side total cstjmoney is read here; cptjmoney is not copied by this
			// request.
			result.cstjmoney  = resultItem.getString("data|cstjmoney");
			
			// The consumer list is optional: when it is absent, recordList is skipped and parsing
			// still goes on to the company list.
			List<BaseItem> list = resultItem.getItems("data|csprlist");
            if(list != null){
            	result.recordList = new ArrayList<WealthOrderInfo>();
                for (BaseItem item : list) {
                	WealthOrderInfo race = new WealthOrderInfo();
                	race.proof_no = item.getString("proof_no");
                	race.create_time = item.getString("create_time");
                	race.in_time = item.getString("in_time");
                	race.money = item.getString("money");
                	race.statusDes = item.getString("statusDes");
                    result.recordList.add(race);
                }
            }
			// The company list is handled last, so a null here ends parsing with cp_recordList
			// unassigned.
			List<BaseItem> cp_list = resultItem.getItems("data|cpprlist");
            if(cp_list == null){
            	return;
            }
            // proof_no, create_time, in_time, money and statusDes are copied as strings with no
            // conversion, in the order the reply lists them.
            result.cp_recordList = new ArrayList<WealthOrderInfo>();
            for (BaseItem item : cp_list) {
            	WealthOrderInfo race = new WealthOrderInfo();
            	race.proof_no = item.getString("proof_no");
            	race.create_time = item.getString("create_time");
            	race.in_time = item.getString("in_time");
            	race.money = item.getString("money");
            	race.statusDes = item.getString("statusDes");
                result.cp_recordList.add(race);
            }
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}

}
