package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.AllPhoneItem;

/**
 * 上传通讯录：用户号码和通讯录中的号码
 */
public class RequestUploadAllPhone extends BaseRequest<AllPhoneItem> {
	public String userphone;
	public String otherphone;

	public RequestUploadAllPhone(IReturnCallback<AllPhoneItem> callBack) {
		super(callBack);
	}

	@Override
	protected AllPhoneItem getResultObj() {
		return new AllPhoneItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "contacts");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("userphone", userphone);
		request.addParam("otherphone", otherphone);
	}

	@Override
	protected void parseData(AllPhoneItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=upload_phone&";
	}
}
