/*
 * Loads one page from the indiana_order act for the stored token (op=all) and fills a MyRaceResult
 * with RaceDetail entries. buildParams sends a fixed weid and the page the caller sets. parseData
 * copies code and msg, then reads the list directly from data.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.race.data.MyRaceResult;
import com.lanrerix.platform.request.race.data.RaceDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestMyRace extends BaseRequest<MyRaceResult>{


	/**
	 * Page number sent as-is. It must be set before buildParams runs.
	 */
	public String page;
	
	public RequestMyRace(IReturnCallback<MyRaceResult> callBack) {
		super(callBack);
	}

	@Override
	protected MyRaceResult getResultObj() {
		return new MyRaceResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("op", "all");
		// weid is fixed to "1" here, whereas RequestShopInfo takes it from the caller.
		request.addParam("weid", "1");
		request.addParam("page", page);
	}

	@Override
	protected void parseData(MyRaceResult result, IResponseItem response) {
		Object data = response.getResultData();
		if(!(data instanceof BaseItem)){
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// Here data itself is the list, not an object that wraps one. If data is missing or not a
		// list, racetList stays null after code and msg are set.
		List<BaseItem> racelist = resultItem.getItems("data");
		if(racelist == null){
			return;
		}
		result.racetList = new ArrayList<RaceDetail>();
		for(BaseItem item : racelist){
			RaceDetail race = new RaceDetail();
			race.title = item.getString("title");
			race.nickname = item.getString("nickname");
			race.endtime = item.getString("endtime");
			race.status = item.getString("status");
			race.period_number = item.getString("period_number");
			race.allcount = item.getString("allcount");
			// The thumb field is filled from the picarr key, not from a key named thumb.
			race.thumb = item.getString("picarr");
			result.racetList.add(race);
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=indiana_order&";
	}

}
