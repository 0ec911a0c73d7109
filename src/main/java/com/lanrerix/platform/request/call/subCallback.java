/*
 * Builds a GET request for a call action chosen by act and copies the reply's code, message and
 * call details into a CommonResult. buildParams joins the base path with getTypeURL, so act must
 * be set before the request is built. parseData fills the result only when the response data is a
 * BaseItem.
 */
package com.lanrerix.platform.request.call;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

/**
 * 回拨接口
 *
 */
public class subCallback extends BaseRequest<CommonResult>{
    
	public String token;
	public String callNumber;
	public String act;
	public String phone;
	
	public subCallback(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setMethod(DataType.HttpMethod.GET);
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);
		request.addParam("fee_type", "3");
		request.addParam("callnumber", callNumber);
		// User id and token are read from PlatformConfig when the request is built, not from this
		// object's fields.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		
	}

	@Override
	protected void parseData(CommonResult baseResult, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			baseResult.code = resultItem.getInt("code");
			baseResult.msg = resultItem.getString("msg");
			baseResult.showphone = resultItem.getString("data|showno");
			baseResult.account = resultItem.getString("data|account");
			baseResult.pass = resultItem.getString("data|pass");
			baseResult.ip = resultItem.getString("data|ip");
			
		}
	}

	@Override
	protected String getTypeURL() {
		// Returns act followed by a question mark, so an act of "callback" yields "callback?"; a
		// null act gives "null?".
		return act + "?";
	}

}
