package com.lanrerix.platform.request.setting;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.UploadPhone;

/**
 * 上传用户本机号码
 */
public class RequestUploadPhone extends BaseRequest<UploadPhone> {
	public String mobile;

	public RequestUploadPhone(IReturnCallback<UploadPhone> callBack) {
		super(callBack);
	}

	@Override
	protected UploadPhone getResultObj() {
		return new UploadPhone();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "mobile");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("mobile", mobile);
	}

	@Override
	protected void parseData(UploadPhone result, IResponseItem response) {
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
