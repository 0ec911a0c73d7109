/*
 * Fetches the second-level categories of a shop as a GoodsListTypeResult. Callers set shop_id and
 * classify_id. buildParams then turns them, with the session values read from PlatformConfig, into
 * a GET request. parseData copies code, msg and the category entries from the JSON reply into the
 * result object made by getResultObj.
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

/**
 * 商盟二级分类
 */
public class ShopSecondCategory extends BaseRequest<GoodsListTypeResult> {

	/**
	 * buildParams reads this field, as it does classify_id, so both must be assigned before the
	 * request builds its parameters.
	 */
	public String shop_id;
	public String classify_id;
	public ShopSecondCategory(IReturnCallback<GoodsListTypeResult> callBack) {
		super(callBack);
	}
	
	@Override
	protected GoodsListTypeResult getResultObj() {
		return new GoodsListTypeResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_id",shop_id);
		request.addParam("classify_id",classify_id);
		request.addParam("cs_id",PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id",PlatformConfig.getString("company_id"));
		request.addParam("mn_id",PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(GoodsListTypeResult result, IResponseItem response) {
		// A reply that is not a BaseItem leaves the result exactly as getResultObj created it.
		if(!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem resultItem = (BaseItem)response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		List<BaseItem> list = resultItem.getItems("data|cat");
		
		// When no category list is found, goodstypelist is not touched. An empty list still
		// replaces it with a new, empty list.
		if(list != null){
			result.goodstypelist = new ArrayList<GoodsListType>();
			for(BaseItem item : list){
				GoodsListType race = new GoodsListType();
				race.id = item.getString("id");
				race.name = item.getString("name");
				// Every category starts with if_check "0", whatever the reply holds.
				race.if_check="0";
				result.goodstypelist.add(race);
			}
		}
	
	}

	@Override
	protected String getTypeURL() {
		return "next_cat/?";
	}
}
