/*
 * Fetches the balances of the user whose id and token are stored in PlatformConfig, using a JSON
 * GET. The reply is copied into a YueResult. buildParams fills the inherited request, and
 * parseData reads the response one key at a time when it arrives as a BaseItem.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.YueResult;

/**
 * 用户余额
 * */
public class ChaYue extends BaseRequest<YueResult> {
	public String account;// 用户账号
	public ChaYue(IReturnCallback<YueResult> callBack) {
		super(callBack);
	}

	@Override
	protected YueResult getResultObj() {
		return new YueResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		// The user id and token are read from PlatformConfig at build time, so both must be stored
		// before the request is built.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(YueResult resultObj, IResponseItem netdata) {
		// Any other response type leaves every field of resultObj at its initial value. code and
		// msg are the top-level status, and the rest are read with pipe-joined keys under data.
		if(netdata.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) netdata.getResultData();
			resultObj.code = resultItem.getInt("code");
			resultObj.msg = resultItem.getString("msg");
			// All balance and date values stay as the strings BaseItem returns, so no number
			// parsing happens here; only code goes through getInt.
			resultObj.phone_fee = resultItem.getString("data|phone_fee");
			resultObj.phone_expired_time = resultItem.getString("data|phone_expired_time");
			resultObj.expired_time = resultItem.getString("data|expired_time");
			resultObj.user_fee = resultItem.getString("data|user_fee");
			resultObj.type = resultItem.getString("data|type");
			resultObj.overplus_days = resultItem.getString("data|overplus_days");
			resultObj.is_notice = resultItem.getString("data|is_notice");
			resultObj.notice_message = resultItem.getString("data|notice_message");
			resultObj.user_phone_fee = resultItem.getString("data|user_phone_fee");
			resultObj.chat_time_balance = resultItem.getString("data|chat_time_balance");
			resultObj.chat_expired_time = resultItem.getString("data|chat_expired_time");
			resultObj.coin_balance = resultItem.getString("data|coin_balance");
			resultObj.freeze_phone_fee = resultItem.getString("data|freeze_phone_fee");
			resultObj.chat_time_length = resultItem.getString("data|chat_time_length");
			resultObj.freeze_chat_time_length = resultItem.getString("data|freeze_chat_time_length");
			resultObj.about_url = resultItem.getString("data|about_url");
		}
	}

	@Override
	protected String getTypeURL() {
		// Appended to the fixed API base in buildParams.
		return "get_phoneinfo/?";
	}

}
