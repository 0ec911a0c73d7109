/*
 * Loads the home data for the stored weid: notice, version and download values, start ads, a list
 * of ads and a list of articles. The act selector comes from the public type field, so one class
 * serves whichever act the caller names. buildParams adds only the weid from PlatformConfig;
 * parseData copies the single values from under data and builds each list only when the reply
 * carries it.
 */
package com.lanrerix.platform.request.newplatform.home;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.home.data.HomeAdModel;
import com.lanrerix.platform.request.newplatform.home.data.HomeArticlesModel;
import com.lanrerix.platform.request.newplatform.home.data.RequestHomeItem;

import java.util.ArrayList;
import java.util.List;

public class RequestHome extends BaseRequest<RequestHomeItem> {

	/**
	 * Inserted verbatim into the act selector; a null type yields the text null in the query,
	 * since Java string concatenation prints null.
	 */
	public String type;

	public RequestHome(IReturnCallback<RequestHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected RequestHomeItem getResultObj() {
		return new RequestHomeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		// weid is read from PlatformConfig here, unlike the free-exchange request, where the
		// caller sets it.
		request.addParam("weid", PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(RequestHomeItem result, IResponseItem response) {
		// Other payload types leave result unfilled.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.index_notice = resultItem.getString("data|index_notice");
			result.new_version = resultItem.getString("data|new_version");
			result.down_address = resultItem.getString("data|down_address");
			result.android = resultItem.getString("data|android");
			result.startads = resultItem.getString("data|startads");

			List<BaseItem> adlist = resultItem.getItems("data|ads");
			// homead stays null without an ads list; an empty one yields an empty list.
			if (adlist != null) {
				result.homead = new ArrayList<HomeAdModel>();
				for (BaseItem item : adlist) {
					HomeAdModel ad = new HomeAdModel();
					ad.id = item.getString("id");
					ad.weid = item.getString("weid");
					ad.title = item.getString("title");
					ad.url = item.getString("url");
					ad.thumb = item.getString("thumb");
					ad.displayorder = item.getString("displayorder");
					ad.type = item.getString("type");
					ad.open_type = item.getString("open_type");
					ad.stype = item.getString("stype");
					ad.stt = item.getString("stt");
					ad.platform = item.getString("platform");
					result.homead.add(ad);
				}
			}
			
			List<BaseItem> articleslist = resultItem.getItems("data|articles");
			if (articleslist != null) {
				result.homearticleslist = new ArrayList<HomeArticlesModel>();
				// Articles keep linkurl and url as separate strings, and each title is written to
				// the log under the tag named tag.
				for (BaseItem item : articleslist) {
					HomeArticlesModel articles = new HomeArticlesModel();
					articles.id = item.getString("id");
					articles.weid = item.getString("weid");
					articles.title = item.getString("title");
					articles.thumb = item.getString("thumb");
					articles.linkurl = item.getString("linkurl");
					articles.url = item.getString("url");
					result.homearticleslist.add(articles);
					Log.i("tag", "===>>>" + articles.title);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// For example type = index gives ?act=index&, which buildParams appends to the base
		// address.
		return "?act=" + type + "&";
	}
}
