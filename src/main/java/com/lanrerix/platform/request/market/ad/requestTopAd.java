/*
 * Requests the market banner list with a GET to the shop services address held in PlatformConfig,
 * passing the market appid, and copies only each entry's title into TopAdResult.adList. It shares
 * TopAdResult with requestShopAd but leaves code, msg and all the setting strings unset.
 */
package com.lanrerix.platform.request.market.ad;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;

import java.util.ArrayList;
import java.util.List;

public class requestTopAd extends BaseRequest<TopAdResult> {

	public requestTopAd(IReturnCallback<TopAdResult> callBack) {
		super(callBack);
	}

	@Override
	protected TopAdResult getResultObj() {
		return new TopAdResult();
	}

	@Override
	protected void buildParams() {
		// The base address comes from the config key services_url_shop rather than a fixed address
		// as in requestShopAd; getTypeURL supplies the path after it.
		request.setUrl(PlatformConfig.getString("services_url_shop")+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
	}

	@Override
	protected void parseData(TopAdResult result, IResponseItem resultData) {
		if(resultData.getResultData() instanceof BaseItem){
			BaseItem item = (BaseItem) resultData.getResultData();
			// Entries are read from a top-level list key; when it is absent adList stays null, and
			// each AdModel receives only its title.
			List<BaseItem> list = item.getItems("list");
			if(list != null){
				result.adList = new ArrayList<AdModel>();
				for(BaseItem bi : list){
					AdModel ad = new AdModel();
					ad.title=bi.getString("title");

					result.adList.add(ad);
				}
			}
		}
		
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/banner.action";
	
	}
	

}
