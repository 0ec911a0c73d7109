/*
 * Loads the goods categories of one shop. buildParams sends shop_id together with the stored
 * user_id and token and the consumer, company and manager ids from PlatformConfig. parseData turns
 * each entry of data|classify_list into a GoodsListType holding an id and a name, and stores the
 * list in goodstypelist beside code and msg. shop_id must be set before buildParams runs.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;

import java.util.ArrayList;
import java.util.List;

//店铺分类

public class ShopCategory  extends BaseRequest<GoodsListTypeResult> {

	public String shop_id;
	
	public ShopCategory(IReturnCallback<GoodsListTypeResult> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsListTypeResult getResultObj() {
		return new GoodsListTypeResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_id", shop_id);
		
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(GoodsListTypeResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			
			List<BaseItem> goodstypelist = item.getItems("data|classify_list");
			// When data|classify_list is absent, the list is never created and goodstypelist stays
			// as getResultObj left it; an empty array instead produces an empty ArrayList, so
			// callers can tell the two cases apart.
			if (goodstypelist != null) {

				result.goodstypelist = new ArrayList<GoodsListType>();
				// Entries keep the server's order: a list of three classifications yields three
				// GoodsListType objects in the same sequence, with no removal of duplicates.
				for (BaseItem baseItem : goodstypelist) {
					GoodsListType goodsListType = new GoodsListType();
					goodsListType.id = baseItem.getString("id");
					goodsListType.name = baseItem.getString("name");
					result.goodstypelist.add(goodsListType);
				}

			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "load_classify/?";
	}
}
