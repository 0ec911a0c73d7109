package com.lanrerix.platform.request.setting;

import com.lanrerix.client.model.GoldDetailsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.GoldDetailsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币明细，按type分类，分页
 */
public class RequestGoldDetails extends BaseRequest<GoldDetailsItem> {
	public String page;
	public String type;

	public RequestGoldDetails(IReturnCallback<GoldDetailsItem> callBack) {
		super(callBack);
	}

	@Override
	protected GoldDetailsItem getResultObj() {
		return new GoldDetailsItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("page", page);
		request.addParam("type", type);
	}

	@Override
	protected void parseData(GoldDetailsItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list != null) {
				result.gdlist = new ArrayList<GoldDetailsModel>();
				for (BaseItem item : list) {
					GoldDetailsModel gold = new GoldDetailsModel();
					gold.id = item.getString("id");
					gold.title = item.getString("title");
					gold.num = item.getString("num");
					gold.createtime = item.getString("createtime");
					result.gdlist.add(gold);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=gold_log&";
	}
}
