/*
 * Loads the data for a withdrawal page from wallet_withdraw: the available money, a bank count,
 * title, description and keyword texts, and the user's saved bank accounts as BankInfo entries on
 * a RewardResult. Only constants and session and id values from PlatformConfig are sent.
 * RequestRewardCash then submits a withdrawal using bank details such as bank_id, and returns its
 * own code and msg in the same RewardResult type.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.request.wealth.data.RewardResult;

import java.util.ArrayList;
import java.util.List;

public class RequestReward extends BaseRequest<RewardResult> {
	public String msisdn;
	public RequestReward(IReturnCallback<RewardResult> callBack) {
		super(callBack);
	}

	@Override
	protected RewardResult getResultObj() {
		return new RewardResult();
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
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RewardResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			// money, banknum and the three texts are read as strings under the data| prefix, with
			// no parsing.
			result.money = resultItem.getString("data|money");
			result.banknum = resultItem.getString("data|banknum");
			result.title = resultItem.getString("data|title");
			result.description = resultItem.getString("data|description");
			result.keyword = resultItem.getString("data|keyword");
  
			// When data|bank_data is missing, getItems returns null and bankList is not set; an
			// empty array gives a new, empty bankList.
			List<BaseItem> list = resultItem.getItems("data|bank_data");
			if (list != null) {
				result.bankList = new ArrayList<BankInfo>();
				for (BaseItem item : list) {
					// Each bank entry copies eight string fields one to one; bank_name and
					// bankname are read from separate keys into separate fields.
					BankInfo race = new BankInfo();
					race.id = item.getString("id");
					race.user_id = item.getString("user_id");
					race.bank_type = item.getString("bank_type");
					race.bank_name = item.getString("bank_name");
					race.bank_user = item.getString("bank_user");
					race.bank_num = item.getString("bank_num");
					race.type_id = item.getString("type_id");
					race.bankname = item.getString("bankname");
					result.bankList.add(race);
				}
			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "wallet_withdraw/?";
	}
}
