/*
 * Submits a withdrawal to wallet_addwithdraw with the amount, bank details, second password and
 * bank id the caller sets, and reads back only code and msg into a RewardResult. The user id,
 * token and consumer id come from PlatformConfig; unlike the other wealth requests, cp_id and
 * mn_id are not sent. The bank fields match those RequestReward fills in BankInfo.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.RewardResult;

public class RequestRewardCash  extends BaseRequest<RewardResult> {
	public String money;
	public String bank_type;
	public String bankname;
	
	public String bank_user;
	
	public String bank_num;
	
	public String passwordtwo;
	
	public String bank_id;
	public RequestRewardCash(IReturnCallback<RewardResult> callBack) {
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
		
		// money and the bank fields go out as the caller's raw strings; the amount is not compared
		// here with the money RequestReward returned.
		request.addParam("money", money);
		
		request.addParam("bank_type", bank_type);
		
		
	request.addParam("bankname", bankname);
	request.addParam("bank_user", bank_user);
	request.addParam("bank_num", bank_num);
	request.addParam("passwordtwo", passwordtwo);
	request.addParam("bank_id", bank_id);
		
		
	}

	@Override
	protected void parseData(RewardResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			// Only code and msg are set, so money, bankList and the other RewardResult fields stay
			// at their defaults after this call.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
  
		}
	}

	@Override
	protected String getTypeURL() {
		return "wallet_addwithdraw/?";
	}
}
