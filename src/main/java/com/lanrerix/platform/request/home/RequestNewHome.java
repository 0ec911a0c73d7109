/*
 * Loads data from the home/ endpoint, sending the user id, token and the consumer, company and
 * manager ids from PlatformConfig together with a city name. parseData reads scalar settings under
 * data and builds homeList from data|template, with a nested imageList for each template. It also
 * builds headlist from data|express_news.
 */
package com.lanrerix.platform.request.home;

import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.HomeDetail;
import com.lanrerix.platform.request.home.data.HomeResult;
import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestNewHome extends BaseRequest<HomeResult> {

	/**
	 * Of these four fields, buildParams sends only cityname.
	 */
	public String page,cityname,lat,lng;

	public RequestNewHome(IReturnCallback<HomeResult> callBackx) {
		super(callBackx);
	}

	@Override
	protected HomeResult getResultObj() {

		return new HomeResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
		request.addParam("cityname", cityname);

	}

	@Override
	protected void parseData(HomeResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// These values, including the version and download fields, are copied as raw strings;
			// nothing here converts or checks them.
			result.ads=resultItem.getString("data|ads");
			result.not_comment_sum=resultItem.getString("data|not_comment_sum");
			result.send_phonefee=resultItem.getString("data|send_phonefee");

			result.notice_enabled=resultItem.getString("data|notice_enabled");
			result.notice_content=resultItem.getString("data|notice_content");
			result.attention_str=resultItem.getString("data|attention_str");

			result.msgid=resultItem.getString("data|msgid");
			result.new_version=resultItem.getString("data|new_version");
			result.new_version_ios=resultItem.getString("data|new_version_ios");
			result.down_address=resultItem.getString("data|down_address");
			result.android=resultItem.getString("data|android");
			result.ios=resultItem.getString("data|ios");
			result.testing_mode=resultItem.getString("data|testing_mode");

			List<BaseItem> list=resultItem.getItems("data|template");
			if(list!=null){
				result.homeList=new ArrayList<HomeDetail>();
				for (BaseItem items : list) {
					HomeDetail hd=new HomeDetail();
					hd.styletype=items.getString("styletype");
					hd.detailcount=items.getString("detailcount");
					hd.id=items.getString("id");
					hd.weid=items.getString("weid");
					hd.show_name=items.getString("show_name");
					hd.thumb=items.getString("thumb");


					// Each template's images list is mapped separately; a template for which
					// getItems returns null keeps imageList unset but is still added to homeList.
					List<BaseItem>imagelist=items.getItems("images");
					if(imagelist!=null){
						hd.imageList=new ArrayList<ImageDetail>();
						for (BaseItem baseItem : imagelist) {
							ImageDetail image=new ImageDetail();
							image.id=baseItem.getString("id");
							image.weid=baseItem.getString("weid");
							image.title=baseItem.getString("title");
							image.thumb=baseItem.getString("thumb");
							image.pars=baseItem.getString("pars");
							image.type=baseItem.getString("type");
							image.pars2=baseItem.getString("pars2");
							hd.imageList.add(image);

						}
					}
					result.homeList.add(hd);
				}

			}

			List<BaseItem>express=resultItem.getItems("data|express_news");
			// headlist is created before the null check, so it is an empty list when express_news
			// yields null, whereas homeList stays null when template yields null.
			result.headlist=new ArrayList<HeadLineModel>();
			if(express!=null){
				for (BaseItem baseItem : express) {
					HeadLineModel hlm=new HeadLineModel();
					hlm.id=baseItem.getString("id");
					hlm.weid=baseItem.getString("weid");
					hlm.sign=baseItem.getString("sign");
					hlm.title=baseItem.getString("title");
					hlm.url=baseItem.getString("url");
					hlm.type=baseItem.getString("type");
					result.headlist.add(hlm);
				}


			}
		}

	}

	@Override
	protected String getTypeURL() {

		return "home/?";
	}

}
