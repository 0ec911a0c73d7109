/*
 * Fetches the shop's hot categories with a GET to the shop service, sending only the configured
 * market appid. buildParams sets up the inherited request, using the base URL from PlatformConfig
 * plus the path from getTypeURL. parseData turns each entry of the response's list into a Classify
 * and appends it to the ClassifyResult made by getResultObj.
 */
package com.lanrerix.platform.request.market.classify;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.classify.data.Classify;
import com.lanrerix.platform.request.market.classify.data.ClassifyResult;

import java.util.List;

/**
 * 热门分类
 */
public class HotClassify extends BaseRequest<ClassifyResult> {

	public HotClassify(IReturnCallback<ClassifyResult> callBack) {
		super(callBack);
	}

	@Override
	protected ClassifyResult getResultObj() {
		return new ClassifyResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
	}

	@Override
	protected void parseData(ClassifyResult result, IResponseItem resultData) {
		// Any response that is not a BaseItem is ignored, and classifyList stays empty.
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			List<BaseItem> list = item.getItems("list");
			// A missing list also gives an empty result. Entries are added in response order with
			// duplicates kept, so a list of two entries gives two Classify objects.
			if (list != null) {
				for (BaseItem bi : list) {
					Classify classify = new Classify();
					classify.id = bi.getString("id");
					classify.name = bi.getString("name");
					result.classifyList.add(classify);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/hotcategory.action";
	}

}
