/*
 * Fetches the shop ad and app-settings payload with a GET request carrying the stored user id and
 * token, and turns the JSON reply into a TopAdResult. The overrides are hooks for BaseRequest:
 * getResultObj supplies an empty result, buildParams configures the request and uses getTypeURL
 * for the path, and parseData copies values out of the response item. Nested keys are read with
 * pipe-separated paths such as data|android, and the ad and headline lists are created only when
 * the response contains them.
 */
package com.lanrerix.platform.request.market.ad;

import android.util.Log;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;

import java.util.ArrayList;
import java.util.List;

public class requestShopAd extends BaseRequest<TopAdResult>{

	public requestShopAd(IReturnCallback<TopAdResult> callBack) {
		super(callBack);
	}

	@Override
	protected TopAdResult getResultObj() {
		return new TopAdResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/"+ getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// Both values are read from PlatformConfig each time buildParams runs, so they reflect
		// whatever is stored at that moment.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(TopAdResult result, IResponseItem resultData) {
		// A reply that is not a BaseItem leaves the result as created: code 0 and every field
		// declared here null.
		if(resultData.getResultData() instanceof BaseItem){
			BaseItem item = (BaseItem) resultData.getResultData();
			
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.discount_pay_notice = item.getString("data|discount_pay_notice");
			result.new_version = item.getString("data|official_no");
			result.official_no = item.getString("data|official_no");
			result.customer_service_notice = item.getString("data|customer_service_notice");
			// new_version is assigned twice; this read of data|new_version runs last, so it is the
			// value that remains.
			result.new_version = item.getString("data|new_version");
			result.new_version_ios = item.getString("data|new_version_ios");
			result.down_address = item.getString("data|down_address");
			result.android = item.getString("data|android");
			result.ios = item.getString("data|ios");
			result.zhuanxianpeizi = item.getString("data|zhuanxianpeizi");
			result.testing_mode = item.getString("data|testing_mode");
		
			// Ads sit under data, then SAdsList, then AdsItem; when getItems returns null, adList
			// stays null rather than becoming an empty list.
			List<BaseItem> alist = item.getItems("data|SAdsList|AdsItem");
			if(alist != null){
				result.adList = new ArrayList<AdModel>();
				for(BaseItem llist : alist){
					AdModel ad = new AdModel();
					ad.id=llist.getString("id");
					ad.weid=llist.getString("weid");
					ad.title=llist.getString("title");
					ad.url=llist.getString("url");
					ad.thumb=llist.getString("thumb");
					ad.displayorder = llist.getString("displayorder");
					ad.typestr=llist.getString("type");
					ad.open_typestr=llist.getString("open_type");
					ad.stypestr=llist.getString("stype");
					ad.stt=llist.getString("stt");
					ad.platform=llist.getString("platform");
					
					Log.i("tag", ad.imgurl+"hh==");
					result.adList.add(ad);
				}
			}
			
			// Headlines come from data|express_news and fill headlist the same way, each keeping
			// id, weid, sign, title and url.
			List<BaseItem> last = item.getItems("data|express_news");
			if(last != null){
				result.headlist = new ArrayList<HeadLineModel>();
				for(BaseItem llist : last){
					HeadLineModel ma = new HeadLineModel();
					ma.id = llist.getString("id");
					ma.weid = llist.getString("weid");
					ma.sign = llist.getString("sign");
					ma.title = llist.getString("title");
					ma.url = llist.getString("url");
					result.headlist.add(ma);
				}
			}
			
			

		}
		
	}

	@Override
	protected String getTypeURL() {
		// Appended to the fixed base address in buildParams to form the request URL.
		return "getadslist/?";
	
	}
	

}
