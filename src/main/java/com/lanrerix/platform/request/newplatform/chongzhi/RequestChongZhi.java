package com.lanrerix.platform.request.newplatform.chongzhi;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.chongzhi.data.JuYuanChongZhiItem;

/**
 * 聚元卡充值：卡号userkey、卡密password，给phone充值days天
 */
public class RequestChongZhi extends BaseRequest<JuYuanChongZhiItem>{
	public String userkey;
	public String password;
	public String phone;
	public String days;
	public RequestChongZhi(IReturnCallback<JuYuanChongZhiItem> callBack) {
		super(callBack);
	}

	@Override
	protected JuYuanChongZhiItem getResultObj() {
		return new JuYuanChongZhiItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/"+getTypeURL());
    	request.setDataType(DataType.JSON);
    	request.setBodyType(DataType.JSON);
    	request.setMethod(DataType.HttpMethod.GET);
    	request.addParam("submodule", "shangmeng");
    	request.addParam("userkey", userkey);
    	request.addParam("password", password);
    	request.addParam("phone", phone);
    	request.addParam("days", days);
    	request.addParam("weid",PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(JuYuanChongZhiItem result, IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
    		BaseItem resultItem = (BaseItem) response.getResultData();
    		result.code = resultItem.getInt("code");
    		result.msg = resultItem.getString("msg");
    		result.info = resultItem.getString("data|info");
    	}
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_juyuan&";
	}

}
