/*
 * Fetches the wallet summary from caifu/? using only the stored user id, token and consumer,
 * company and manager ids. parseData copies the status and fifteen values found under the data|
 * prefix into WealthInfoResult, including balances, order counts, the real name and the avatar.
 * Nothing is parsed or converted beyond reading strings, and no caller-set field affects the
 * request.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;

/***
 * 我的钱包
 */
public class RequestWealth extends BaseRequest<WealthInfoResult> {

	public RequestWealth(IReturnCallback<WealthInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthInfoResult getResultObj() {
		return new WealthInfoResult();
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
	protected void parseData(WealthInfoResult result, IResponseItem mResponse) {
		// When the result data is not a BaseItem, every result field stays as passed in.
		if (mResponse.getResultData() instanceof BaseItem) {
			BaseItem data = (BaseItem) mResponse.getResultData();
			// code is the only value read as an int. Every summary value below, amounts and counts
			// included, is kept as a string, so callers must parse numbers themselves.
			result.code = data.getInt("code");
			result.msg = data.getString("msg");
			result.bz_proof = data.getString("data|bz_proof");
			result.bz_value = data.getString("data|bz_value");
			result.out_proof = data.getString("data|out_proof");
			result.bz_jifen = data.getString("data|bz_jifen");
			result.bz_can_out = data.getString("data|bz_can_out");
			result.ordernum = data.getString("data|ordernum");
			result.bz_ok_out = data.getString("data|bz_ok_out");
			result.real_name = data.getString("data|real_name");
			result.bz_money = data.getString("data|bz_money");
			result.order_total = data.getString("data|order_total");
			result.ok_proof = data.getString("data|ok_proof");
			result.avatar = data.getString("data|avatar");
			result.phone_fee = data.getString("data|phone_fee");
			result.today_order = data.getString("data|today_order");
			result.waitproofs = data.getString("data|waitproofs");
		}
	}

	public String msisdn;

	@Override
	protected String getTypeURL() {
		return "caifu/?";
	}

}
