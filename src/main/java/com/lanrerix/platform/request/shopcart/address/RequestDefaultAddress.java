/*
 * Marks one stored address as the default by sending op=default with its id and the user's token
 * to the shared address endpoint. It then copies the reply's code and message into a
 * DefaultAddressItem. The steps follow the base request order: create the result, build the
 * parameters, then parse the reply.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.address.data.DefaultAddressItem;

public class RequestDefaultAddress extends BaseRequest<DefaultAddressItem> {

	/**
	 * buildParams reads this field, so it must be set on the instance before the request builds
	 * its parameters.
	 */
	public String adressid;
	
	public RequestDefaultAddress(IReturnCallback<DefaultAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected DefaultAddressItem getResultObj() {
		 
		return new DefaultAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("id", adressid);
		request.addParam("op", "default");
		request.addParam("token", PlatformConfig.getString("token"));
		 
	}

	@Override
	protected void parseData(DefaultAddressItem result, IResponseItem response) {
		// Only a BaseItem reply is read; for any other reply, code and msg stay unset.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			//正确| {"code":1,"msg":"设置成功"},
			//异常 {"code":3,"msg":"该地址不存在"}
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
		 
			}
		}

	

	@Override
	protected String getTypeURL() {
	 
		return "?act=address&";
	}

}
