/*
 * Fetches the system settings (site URL, phone, app download links, version, about text and help
 * link) with a JSON GET and copies the reply into a SettingItem. buildParams forms the URL from
 * the base address plus getTypeURL and adds the submodule and the configured weid, and parseData
 * then reads code, msg and the data fields from the response.
 */
package com.lanrerix.platform.request.newplatform.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.setting.data.SettingItem;

/**
 * 系统设置
 */
public class RequestSetting extends BaseRequest<SettingItem> {
	public RequestSetting(IReturnCallback<SettingItem> callBack) {
		super(callBack);
	}

	@Override
	protected SettingItem getResultObj() {
		return new SettingItem();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies "?act=systemsetting&", which is concatenated directly onto the base
		// address to form the URL string.
		request.setUrl("http://api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("weid",PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(SettingItem result, IResponseItem response) {
		// When the response data is not a BaseItem nothing is copied, so the caller gets the
		// untouched object from getResultObj.
		if ((response.getResultData() instanceof BaseItem)) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.siteurl = resultItem.getString("data|siteurl");
			result.tel = resultItem.getString("data|tel");
			result.android_url = resultItem.getString("data|android_url");
			result.iphone_url = resultItem.getString("data|iphone_url");
			result.verion = resultItem.getString("data|verion");
			result.abount = resultItem.getString("data|abount");
			result.help_url = resultItem.getString("data|help_url");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=systemsetting&";
	}
}
