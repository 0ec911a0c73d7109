/*
 * Requests an advertisement list and returns it in an InCallADItem. The caller sets type before
 * the request is built. buildParams sends it with fixed submodule and weid values over GET.
 * parseData turns each entry under data|ads into an InCallADModel.
 */
package com.lanrerix.platform.request.newplatform.ad;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADItem;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADModel;

import java.util.ArrayList;
import java.util.List;

public class RequestInCallAD extends BaseRequest<InCallADItem>{
	public String type;
	public RequestInCallAD(IReturnCallback<InCallADItem> callBack) {
		super(callBack);
	}

	@Override
	protected InCallADItem getResultObj() {
		return new InCallADItem();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// weid is fixed at "19" for every request; only type varies.
		request.addParam("weid", "19");
		request.addParam("type", type);
	}

	@Override
	protected void parseData(InCallADItem result, IResponseItem response) {
		// A reply that is not a BaseItem leaves the result as getResultObj made it, calladlist
		// included.
		if(!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem resultItem = (BaseItem)response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		List<BaseItem> list = resultItem.getItems("data|ads");
		
		// calladlist is only replaced when the ads list exists. An empty list still yields a new,
		// empty calladlist.
		if(list != null){
			result.calladlist = new ArrayList<InCallADModel>();
			for(BaseItem item : list){
				InCallADModel llist = new InCallADModel();
				llist.thumb = item.getString("thumb");
				llist.weid = item.getString("weid");
				llist.customer_weid = item.getString("customer_weid");
				llist.every_hush = item.getString("every_hush");
				result.calladlist.add(llist);
			}
		}
	
	}
	@Override
	protected String getTypeURL() {
		return "getadslist/?";
	}
	
}
