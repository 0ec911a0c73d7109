/*
 * Fetches the current user's shop list with a GET request and turns the reply into a MyShopResult.
 * buildParams sends the session identifiers from PlatformConfig plus the caller-set is_check
 * value. parseData copies code and msg, then builds one MyShopInfo for each shop entry. getTypeURL
 * supplies the path suffix that buildParams appends to the base address.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;

import java.util.ArrayList;
import java.util.List;

public class MyShopList extends BaseRequest<MyShopResult> {
	/**
	 * Sent unchanged as the is_check parameter. buildParams reads it when it runs, so it must be
	 * set before the request is built.
	 */
	public String is_check;

	public MyShopList(IReturnCallback<MyShopResult> callBack) {
        super(callBack);
    }

    @Override
    protected MyShopResult getResultObj() {
        return new MyShopResult();
    }

    @Override
    protected void buildParams() {
        // The address ends in load_shop_list/? from getTypeURL, so the added parameters follow the
        // trailing question mark.
        request.setUrl("http://www.api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        // Session values are read from PlatformConfig each time buildParams runs, not when the
        // object is constructed.
        request.addParam("user_id", PlatformConfig.getString("userid"));
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id")); 
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		request.addParam("is_check", is_check);
    }

    @Override
    protected void parseData(MyShopResult result, IResponseItem response) {
        // A null payload also fails instanceof, so the result stays as getResultObj created it.
        if (!(response.getResultData() instanceof BaseItem))
            return;

        BaseItem data = (BaseItem) response.getResultData();
        result.code = data.getInt("code");
        result.msg = data.getString("msg");
        List<BaseItem> infos = data.getItems("data|shop_list");
		// When the reply has no shop list, shopList is not assigned here. An empty list still
		// yields an empty ArrayList.
		if(infos!=null){
			result.shopList = new ArrayList<MyShopInfo>();
			MyShopInfo info;
			// Entries map one-to-one and in reply order. For example, three entries give a
			// shopList of size 3, with every field copied as a string.
			for (BaseItem item : infos) {
				info = new MyShopInfo();
				info.id=item.getString("id");
				info.img=item.getString("img");
				info.name=item.getString("name");
				info.address=item.getString("address");
				info.company_name=item.getString("company_name");
				info.is_check=item.getString("is_check");
				info.is_check2=item.getString("is_check2");
				result.shopList.add(info);
			}
		}
    }

    @Override
    protected String getTypeURL() {
        return "load_shop_list/?";
    }
}
