/*
 * Fetches one page of shop-interaction data for a location and maps it into a
 * ShopInteractionResult. The caller sets lat, lng and page. The base request then calls
 * buildParams to form a GET to the endpoint built from getTypeURL, and parseData to fill the
 * object that getResultObj creates. Scalar values are read by '|'-joined key paths under data, and
 * each of the four lists is built only when its array is present in the response.
 */
package com.lanrerix.platform.request.market.interact;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.shop.data.ShopDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestShopInteract extends BaseRequest<ShopInteractionResult>{
	public String lng;// 经度
	public String lat;// 纬度
	public String page;// 商铺列表翻页

	public RequestShopInteract(IReturnCallback<ShopInteractionResult> callBack) {
		super(callBack);
	}

	@Override
	protected ShopInteractionResult getResultObj() {
		return new ShopInteractionResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies the query fragment, so the URL becomes the Api2 path followed by
		// ?act=faxian&.
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		// weid is fixed at 19 for this request. The token is read from PlatformConfig when the
		// parameters are built, so it must already be stored by then.
		request.addParam("weid", "19");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("lat", lat);
		request.addParam("lng", lng);
		// lat, lng and page are passed through exactly as the caller set them; none of them is
		// checked or formatted here.
		request.addParam("page", page);
	}

	@Override
	protected void parseData(ShopInteractionResult result, IResponseItem response) {
		// For any other result type, result stays exactly as getResultObj created it, with code at
		// 0 and every list null.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");

			result.choujiang_url = resultItem.getString("data|choujiang_url");
			result.flow_card_num = resultItem.getString("data|flow_card_num");
			// Balance and unit are concatenated with no separator, so a balance of 120 and a unit
			// of MB give "120MB"; flow_coin_num below is built the same way.
			result.flow_ticket_num = resultItem
					.getString("data|flow_ticket|coin_balance")
					+ resultItem.getString("data|flow_ticket|unit");
			result.flow_coin_num = resultItem
					.getString("data|flow_coin|coin_balance")
					+ resultItem.getString("data|flow_coin|unit");
			result.new_version = resultItem.getString("data|version|new_version");
			result.android = resultItem.getString("data|version|android");

			// adlsit stays null when data|ads is absent, so readers must null-check it rather than
			// expect an empty list; entries keep the response order.
			List<BaseItem> list = resultItem.getItems("data|ads");
			if (list != null) {
				result.adlsit = new ArrayList<AdModel>();
				for (BaseItem item : list) {
					AdModel ad = new AdModel();
					ad.id = item.getString("id");
					ad.weid = item.getString("weid");
					ad.advname = item.getString("advname");
					ad.link = item.getString("link");
					ad.thumb = item.getString("thumb");
                    result.adlsit.add(ad);
				}
			}
			List<BaseItem> remarticlelist = resultItem.getItems("data|rem_article|children");
			if (remarticlelist != null) {
				result.classList = new ArrayList<InteractionBodyModel>();
				for (BaseItem item : remarticlelist) {
					InteractionBodyModel body = new InteractionBodyModel();
					body.title = item.getString("title");
					body.thumb = item.getString("thumb");
					body.id = item.getString("id");
					body.linkurl = item.getString("linkurl");
					body.displayorder = item.getString("displayorder");
					body.url = item.getString("url");
					body.type = item.getString("type");
					result.classList.add(body);
				}
			}
			
			// Tool entries are mapped like the article children above, but each also takes weid
			// and name.
			List<BaseItem> hotarticlelist = resultItem.getItems("data|toolsurl");
			if (hotarticlelist != null) {
				result.linklist = new ArrayList<InteractionBodyModel>();
				for (BaseItem item : hotarticlelist) {
					InteractionBodyModel body = new InteractionBodyModel();
					body.title = item.getString("title");
					body.thumb = item.getString("thumb");
					body.id = item.getString("id");
					body.linkurl = item.getString("linkurl");
					body.displayorder = item.getString("displayorder");
					body.url = item.getString("url");
					body.type = item.getString("type");
					body.weid = item.getString("weid");
					body.name = item.getString("name");
					result.linklist.add(body);
				}
			}
			// Several shop keys are renamed on the way in: score goes to star, coinclass_amount to
			// give, type to goodat, distance to juli, content to mymood and trading_area to area.
			List<BaseItem> shoplist = resultItem.getItems("data|business_list");
			if (shoplist != null) {
				result.shoplist = new ArrayList<ShopDetail>();
				for (BaseItem item : shoplist) {
					ShopDetail body = new ShopDetail();
					body.title = item.getString("title");
					body.thumb = item.getString("thumb");
					body.discount = item.getString("discount");
					body.star = item.getString("score");
					body.give = item.getString("coinclass_amount");
					body.goodat = item.getString("type");
					body.juli = item.getString("distance");
					body.mymood = item.getString("content");
					body.area = item.getString("trading_area");
					body.id = item.getString("id");
					body.weid = item.getString("weid");
					result.shoplist.add(body);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// Only the act value is set here, and the trailing ampersand leaves the query open after
		// it.
		return "?act=faxian&";
	}

}
