/*
 * Sends one submission built from its public fields and reports only the server's code and msg.
 * buildParams adds the user id, token and consumer id from PlatformConfig, then adds each
 * caller-set field as a GET parameter. parseData fills a PublicResult only when the response data
 * is a BaseItem.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class RequestSubmitBzData extends BaseRequest<PublicResult> {
	/**
	 * Every value is a string that is sent as it is. Amounts such as money, phone_fee and wallet
	 * must already be formatted by the caller, and unset fields are passed as null.
	 */
	public String cp_id;
	public String no_shop;
	public String money;
	public String phone_fee;
	public String shop_id;
	public String remark;
	public String wallet;
	public String ticket_pic;

	public RequestSubmitBzData(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shopservice.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("user_id",
				PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// cs_id comes from the stored consumer_id setting rather than from a field, so that
		// setting must exist before the request is built.
		request.addParam("cs_id",
				PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", cp_id);
		request.addParam("no_shop", no_shop);
		request.addParam("money", money);
		request.addParam("phone_fee", phone_fee);
		request.addParam("shop_id", shop_id);
		request.addParam("remark", remark);
		request.addParam("wallet", wallet);
		request.addParam("ticket_pic", ticket_pic);

	}

	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		// If the response data is not a BaseItem, code and msg keep the defaults of a fresh
		// PublicResult.
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");

		}
	}

	@Override
	protected String getTypeURL() {
		return "doscanbz/?";
	}

}
