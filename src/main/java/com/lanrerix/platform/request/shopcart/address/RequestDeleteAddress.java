/*
 * Removes a stored address by sending op=remove with the address id and the token to the shared
 * address endpoint. It then copies code, msg, id and info from the reply into a DeleteAddressItem.
 * The base request calls getResultObj, buildParams and parseData in that order.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.address.data.DeleteAddressItem;

/**
 * 删除地址连接
 */
public class RequestDeleteAddress extends BaseRequest<DeleteAddressItem> {
	/**
	 * This field is static, so every instance shares one value: the id assigned most recently is
	 * the one sent when any instance builds its parameters.
	 */
	public static String id ;
	public RequestDeleteAddress(IReturnCallback<DeleteAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected DeleteAddressItem getResultObj() {
		 
		return new DeleteAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("id", id);
		request.addParam("op", "remove");
		request.addParam("token", PlatformConfig.getString("token"));
		 
		
	}

	@Override
	protected void parseData(DeleteAddressItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			//正确 {"code":1,"msg":"删除成功","id":"2"},
			//异常 {"code":4,"msg":"该地址不存在"}
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Per the sample replies, id echoes the removed address on success; info is copied
			// too, although neither sample carries it.
			result.id = resultItem.getString("id");
			result.info = resultItem.getString("info");
			
		 
			}
		}

	

	@Override
	protected String getTypeURL() {
	 
		return "?act=address&";
	}

}
