/*
 * Fetches the business list for a weid through the business action with op=display and turns each
 * entry of data into an SJBean held in LoadBusinessBean. Both weid and token come from the public
 * fields rather than PlatformConfig, so the caller sets them before the request is built.
 */
package com.lanrerix.platform.request.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.LoadBusinessBean;
import com.lanrerix.platform.request.home.data.SJBean;

import java.util.ArrayList;
import java.util.List;

public class RequestLoadBusiness extends BaseRequest<LoadBusinessBean> {

	public String weid, token;

	public RequestLoadBusiness(IReturnCallback<LoadBusinessBean> callBackx) {
		super(callBackx);
	}

	@Override
	protected LoadBusinessBean getResultObj() {

		return new LoadBusinessBean();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("op", "display");
		request.addParam("weid", weid);
		request.addParam("token", token);

	}

	@Override
	protected void parseData(LoadBusinessBean result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> merchant=resultItem.getItems("data");
			// If getItems returns null, beans stays unset; otherwise the beans keep the order of
			// the server's array.
			if(merchant!=null){
				result.beans=new ArrayList<SJBean>();
				for (BaseItem items : merchant) {
					SJBean bean=new SJBean();
					bean.weid=items.getString("weid");
					bean.type=items.getString("type");
					// The uid field is filled from the level key, not from a uid key.
					bean.uid=items.getString("level");
					bean.name=items.getString("name");
					result.beans.add(bean);
					
				}
			}
		}

	}

	@Override
	protected String getTypeURL() {

		return "?act=business&";
	}

}
