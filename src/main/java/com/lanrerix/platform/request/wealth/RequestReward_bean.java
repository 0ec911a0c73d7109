/*
 * Fetches the data behind the withdrawal page. The GET request carries the stored user id, token
 * and consumer, company and manager ids. parseData copies the status, then money, banknum, title,
 * description and keyword, all read under the data| prefix. Each entry of data|bank_data becomes a
 * BankInfo. No caller-set field is read while building, so an instance needs only its callback.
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

/***
 * 提现信息
 */
public class RequestReward_bean extends BaseRequest<RewardResult> {

	public RequestReward_bean(IReturnCallback<RewardResult> callBack) {
		super(callBack);
	}

	@Override
	protected RewardResult getResultObj() {
		return new RewardResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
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
	protected void parseData(RewardResult result, IResponseItem mResponse) {
		// When the response data is not a BaseItem, nothing is filled and the result stays as it
		// was passed in.
		if (mResponse.getResultData() instanceof BaseItem) {
			BaseItem data = (BaseItem) mResponse.getResultData();
			result.code = data.getInt("code");
			result.msg = data.getString("msg");
			result.money = data.getString("data|money");
			result.banknum = data.getString("data|banknum");
			result.title = data.getString("data|title");
			result.description = data.getString("data|description");
			result.keyword = data.getString("data|keyword");
			List<BaseItem> list = data.getItems("data|bank_data");
			// With no bank_data list, the scalar fields above are already set and bankList is left
			// untouched. An empty list still produces a new, empty bankList.
			if (list == null) {
				return;
			}
			result.bankList = new ArrayList<BankInfo>();
			BankInfo bankInfo;
			// Each server item becomes one BankInfo in the same order, with no filtering or
			// de-duplication. A key missing from an item yields whatever BaseItem.getString
			// returns for it.
			for (BaseItem item : list) {
				bankInfo = new BankInfo();
				bankInfo.id = item.getString("id");
				bankInfo.user_id = item.getString("user_id");
				bankInfo.bank_type = item.getString("bank_type");
				bankInfo.bank_name = item.getString("bank_name");
				bankInfo.bank_user = item.getString("bank_user");
				bankInfo.bank_num = item.getString("bank_num");
				bankInfo.type_id = item.getString("type_id");
				bankInfo.bankname = item.getString("bankname");
				result.bankList.add(bankInfo);
			}
		}
	}

	public String msisdn;

	@Override
	protected String getTypeURL() {
		return "wallet_phonefee_withdraw/?";
	}

}
