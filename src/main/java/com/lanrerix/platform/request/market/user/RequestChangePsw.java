/*
 * Changes the shop password with a GET to the shop service's changepwd path. It sends the
 * configured appid, the stored user_phoneno as username, and the credentials set by the caller.
 * The reply is parsed into the shared UserAuthResult type, using only retcode and msg.
 */
package com.lanrerix.platform.request.market.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 修改商城密码，retcode为0表示成功
 */
public class RequestChangePsw extends BaseRequest<UserAuthResult> {

	/**
	 * Must be set before the request is built, because buildParams reads it directly.
	 */
	public String credentials;//新密码

	public RequestChangePsw(IReturnCallback<UserAuthResult> callBack) {
		super(callBack);
	}

	@Override
	protected UserAuthResult getResultObj() {
		return new UserAuthResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
		request.addParam("username", PlatformConfig.getString("user_phoneno"));
		request.addParam("credentials", credentials);
	}

	@Override
	protected void parseData(UserAuthResult result, IResponseItem resultData) {
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			// 没有retcode时按失败处理
			result.retcode = item.getString("retcode").length() == 0 ? -1 : item.getInt("retcode");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/changepwd.action";
	}

}
