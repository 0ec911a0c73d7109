/*
 * Sends a GET request with a phone number, a card number and a card password, plus the fixed
 * submodule value and the weid from PlatformConfig. It then copies code, msg and data|info from
 * the reply into a ChongZhiItem. The public phone, num and psw fields are read when buildParams
 * runs, so they must be set before the request is sent.
 */
package com.lanrerix.platform.request.newplatform.chongzhi;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.chongzhi.data.ChongZhiItem;

public class RequestChongZhiOther extends BaseRequest<ChongZhiItem>{
	public String phone;
	public String num;
	public String psw;
	public RequestChongZhiOther(IReturnCallback<ChongZhiItem> callBack) {
		super(callBack);
	}

	@Override
	protected ChongZhiItem getResultObj() {
		return new ChongZhiItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/"+getTypeURL());
    	request.setDataType(DataType.JSON);
    	request.setBodyType(DataType.JSON);
    	request.setMethod(DataType.HttpMethod.GET);
    	request.addParam("submodule", "shangmeng");
    	request.addParam("phone", phone);
    	request.addParam("ka_number", num);
    	request.addParam("ka_pass", psw);
    	request.addParam("weid",PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(ChongZhiItem result, IResponseItem response) {
		// When the response data is not a BaseItem, nothing is copied and result keeps whatever
		// values it already had.
		if(response.getResultData() instanceof BaseItem){
    		BaseItem resultItem = (BaseItem) response.getResultData();
    		result.code = resultItem.getInt("code");
    		result.msg = resultItem.getString("msg");
    		result.info = resultItem.getString("data|info");
    	}
	}

	@Override
	protected String getTypeURL() {
		return "?act=chongzhi_other&";
	}

}
