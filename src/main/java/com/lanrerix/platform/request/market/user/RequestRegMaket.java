/*
 * Registers a shop account with a GET to the shop service's register path. It sends the configured
 * appid and the mobile, credentials and token set by the caller. The reply is read into the same
 * MaketAuthResult type as login, filling status and msg.
 */
package com.lanrerix.platform.request.market.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;

/**
 * 商城注册
 */
public class RequestRegMaket extends BaseRequest<MaketAuthResult> {

	/**
	 * All three fields are read when buildParams runs, so they must be set first.
	 */
	public String mobile;//手机号
	public String credentials;//密码
	public String token;

	public RequestRegMaket(IReturnCallback<MaketAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected MaketAuthResult getResultObj() {
		return new MaketAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
		request.addParam("mobile", mobile);
		request.addParam("credentials", credentials);
		request.addParam("token", token);
	}

	@Override
	protected void parseData(MaketAuthResult result, IResponseItem resultData) {
		// Any other response type leaves status at its initial value and msg unset.
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			result.status = item.getString("status");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/register.action";
	}

}
