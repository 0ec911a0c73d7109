/*
 * Saves a shipping address, either editing an existing one or adding a new one, through the same
 * op=post call on the shared address endpoint. The recipient name, mobile, province, city, area,
 * street address and id travel as GET query parameters along with the token. The reply's code, msg
 * and info then fill an EditorAddAddressItem.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.address.data.EditorAddAddressItem;

/**
 * 编辑或新增地址
 */
public class RequestEditOrAddAddress extends BaseRequest<EditorAddAddressItem> {
 
	/**
	 * All seven fields are static and shared by every instance. They must be assigned just before
	 * the request builds its parameters, and any value left from an earlier save is sent again
	 * unless it is overwritten.
	 */
	public static String id ;
	public static String realname ;
	public static String mobile ;
	public static String province ;
	public static String city ;
	public static String area ;
	public static String address ;
	public RequestEditOrAddAddress(IReturnCallback<EditorAddAddressItem> callBack) {
		super(callBack);
	}

	@Override
	protected EditorAddAddressItem getResultObj() {
		 
		return new EditorAddAddressItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "post");
		request.addParam("realname", realname);
		request.addParam("mobile", mobile);
		request.addParam("province", province);
		request.addParam("city", city);
		request.addParam("area", area);
		request.addParam("address", address);
		request.addParam("id", id);
		request.addParam("token", PlatformConfig.getString("token"));
		 
		
	}

	@Override
	protected void parseData(EditorAddAddressItem result, IResponseItem response) {
		// A reply that is not a BaseItem leaves the result untouched; the id shown in the sample
		// success reply is not copied.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			//正确  {"code":1,"msg":"编辑成功","id":"2"},
			//异常 {"code":2,"msg":"请填写收件人"}, {"code":3,"msg":"请填写手机号码"},
			//     {"code":4,"msg":"请填写地址"},  {"code":5,"msg":"该地址不存在"}
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.info = resultItem.getString("info");
			
		 
			}
		}

	

	@Override
	protected String getTypeURL() {
	 
		return "?act=address&";
	}

}
