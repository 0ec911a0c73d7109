/*
 * Sends a withdrawal request and reads back only the status code and message. The request combines
 * the caller's form values with the stored user id, token and consumer id. It goes out as a GET
 * with JSON data and body types to wallet_phonefee_addwithdraw/?. parseData fills the RewardResult
 * it is given.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.RewardResult;

/***
 * 提现
 */
public class RequestRewardCash_bean extends BaseRequest<RewardResult> {

	public RequestRewardCash_bean(IReturnCallback<RewardResult> callBack) {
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
		// These six values come from the public fields as they stand when parameters are built, so
		// set them first. An unset field is passed to addParam as null.
		request.addParam("money", money);
		request.addParam("bank_type", bank_type);
		request.addParam("bankname", bankname);
		request.addParam("bank_user", bank_user);
		request.addParam("bank_num", bank_num);
		request.addParam("passwordtwo", passwordtwo);
	}

	@Override
	protected void parseData(RewardResult result, IResponseItem mResponse) {
		// Any other kind of result data leaves code and msg exactly as they were in the passed-in
		// result.
		if (mResponse.getResultData() instanceof BaseItem) {
			BaseItem data = (BaseItem) mResponse.getResultData();
			result.code = data.getInt("code");
			result.msg = data.getString("msg");
		}
	}

	public String money;
	/** 持卡人姓名 */
	public String bank_user;
	/** 卡名 */
	public String bank_type;
	/** 卡号 */
	public String bank_num;
	/** 银行名 */
	public String bankname;
	/** 二级密码 */
	public String passwordtwo;

	@Override
	protected String getTypeURL() {
		return "wallet_phonefee_addwithdraw/?";
	}

}
