/*
 * Fetches the shipping addresses of the user identified by the stored token and turns the JSON
 * reply into AdressListModel entries on an AddressListItem. The base request drives the steps:
 * getResultObj makes the empty result, buildParams sets the URL, JSON formats, GET method and
 * query parameters, and parseData copies the reply into the result. The act=address endpoint
 * serves every address request in this package, and only the op parameter differs between them;
 * here it is display.
 */
package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.platform.request.newplatform.address.data.AdressListModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.address.data.AddressListItem;

import java.util.ArrayList;
import java.util.List;

/***
 * 获取收货地址列表
 */
public class RequestAddressList extends BaseRequest<AddressListItem> {

	public RequestAddressList(IReturnCallback<AddressListItem> callBack) {
		super(callBack);
	}

	@Override
	protected AddressListItem getResultObj() {
		 
		return new AddressListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		// The token is read from PlatformConfig each time the parameters are built, not captured
		// when the request is constructed.
		request.addParam("token", PlatformConfig.getString("token"));
		 
	}

	@Override
	protected void parseData(AddressListItem result, IResponseItem response) {
		 
		// A reply that is not a BaseItem leaves the result exactly as getResultObj made it.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			List<BaseItem> address = resultItem.getItems("data");
			// If the reply has no data array, addresslist is not assigned here; an empty array
			// yields an empty list.
			if(address != null){
				result.addresslist = new ArrayList<AdressListModel>();
			 
				for(BaseItem item : address){
					AdressListModel amodel = new AdressListModel();
					amodel.id = item.getString("id");
					amodel.weid = item.getString("weid");
					amodel.openid = item.getString("openid");
					amodel.realname = item.getString("realname");
					amodel.mobile = item.getString("mobile");
					amodel.province = item.getString("province");
					amodel.city = item.getString("city");
					amodel.area = item.getString("area");
					amodel.address = item.getString("address");
					amodel.isdefault = item.getString("isdefault");
					amodel.deleted = item.getString("deleted");
					result.addresslist.add(amodel);
				}
			}
		}

	}

	@Override
	protected String getTypeURL() {
	 
		return "?act=address&";
	}
}
