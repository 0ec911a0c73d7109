/*
 * Fetches the discount packages on offer together with Alipay settings, sending the user id and
 * token from PlatformConfig, and turns the reply into a PlayItem. The reply holds two groups under
 * data|list, time and month, each with a title and a subdata array. parseData copies each array
 * entry into a PayMoneyModel and collects the entries into timelist and monthlist in the order the
 * response gives them.
 */
package com.lanrerix.platform.request.newplatform.chongzhi;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayMoneyModel;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class RequestPlayList extends BaseRequest<PlayItem>{
	public String paytypeid;

	public RequestPlayList(IReturnCallback<PlayItem> callBack) {
		super(callBack);
	}

	@Override
	protected PlayItem getResultObj() {
		return new PlayItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/"+getTypeURL());
    	request.setDataType(DataType.JSON);
    	request.setBodyType(DataType.JSON);
    	request.setMethod(DataType.HttpMethod.GET);
    	request.addParam("user_id",PlatformConfig.getString("userid"));
    	request.addParam("token",PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(PlayItem result, IResponseItem response) {
		// Non-BaseItem response data is ignored, leaving result unchanged.
		if(response.getResultData() instanceof BaseItem){
    		BaseItem resultItem = (BaseItem) response.getResultData();
    		result.code = resultItem.getInt("code");
    		result.msg = resultItem.getString("msg");
    		//支付宝
    		result.notify_url = resultItem.getString("data|notify_url");
    		result.partner = resultItem.getString("data|partner");
    		result.seller_id = resultItem.getString("data|seller_id");
    		result.private_key = resultItem.getString("data|private_key");
    		result.from_user = resultItem.getString("data|from_user");
    		result.timetitle = resultItem.getString("data|list|time|title");
    		result.monthtitle = resultItem.getString("data|list|month|title");
    		List<BaseItem> timelist = resultItem.getItems("data|list|time|subdata");
    		// A missing subdata array leaves timelist unassigned; an empty array yields an empty
    		// list.
    		if(timelist!=null){
    			result.timelist = new ArrayList<PayMoneyModel>();
    			// Each entry maps to one PayMoneyModel with the same ten string fields, so a reply
    			// with three time entries gives a three-element timelist in response order.
    			for(BaseItem item:timelist){
    				PayMoneyModel time = new PayMoneyModel();
    				time.id = item.getString("id");
    				time.weid = item.getString("weid");
    				time.title = item.getString("title");
    				time.real_pay = item.getString("real_pay");
    				time.type = item.getString("type");
    				time.phone_fee = item.getString("phone_fee");
    				time.day_long = item.getString("day_long");
    				time.displayorder = item.getString("displayorder");
    				time.status = item.getString("status");
    				time.thumb = item.getString("thumb");
    				result.timelist.add(time);
    			}
    		}
    		// Uses the same mapping as the time group, applied to data|list|month|subdata. Change
    		// both loops together whenever PayMoneyModel gains a field.
    		List<BaseItem> monthlist = resultItem.getItems("data|list|month|subdata");
    		if(monthlist!=null){
    			result.monthlist = new ArrayList<PayMoneyModel>();
    			for(BaseItem item:monthlist){
    				PayMoneyModel month = new PayMoneyModel();
    				month.id = item.getString("id");
    				month.weid = item.getString("weid");
    				month.title = item.getString("title");
    				month.real_pay = item.getString("real_pay");
    				month.type = item.getString("type");
    				month.phone_fee = item.getString("phone_fee");
    				month.day_long = item.getString("day_long");
    				month.displayorder = item.getString("displayorder");
    				month.status = item.getString("status");
    				month.thumb = item.getString("thumb");
    				result.monthlist.add(month);
    			}
    		}
    	}

	}

	@Override
	protected String getTypeURL() {
		return "discount_pay?";
	}

}
