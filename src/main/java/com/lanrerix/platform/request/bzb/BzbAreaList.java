/*
 * Fetches the areas of one city from the remote shop service and turns them into a region list for
 * a picker. buildParams assembles a GET request with JSON data and body types, appends the path
 * from getTypeURL to the base address, and adds the user id and token from PlatformConfig as they
 * are at build time. cityname is read inside buildParams, so the caller must set it before the
 * request is built. parseData then copies code, msg and the area list into the GoodsListRegionItem
 * that getResultObj creates.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.GoodsListRegion;
import com.lanrerix.platform.request.mall.data.GoodsListRegionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户区域
 * 
 */
public class BzbAreaList extends BaseRequest<GoodsListRegionItem> {

	/**
	 * Sent unchanged as the cityname parameter; if it is never set, null is passed to addParam.
	 */
	public String cityname;

	public BzbAreaList(IReturnCallback<GoodsListRegionItem> callBack) {
		super(callBack);

	}

	@Override
	protected GoodsListRegionItem getResultObj() {
		return new GoodsListRegionItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shopservice.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("window_type", "2");
		request.addParam("cityname", cityname);
	}

	@Override
	protected void parseData(GoodsListRegionItem result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");

			// The area entries are read from the data|p_list path of the response.
			List<BaseItem> list = object.getItems("data|p_list");

			// When the list is missing, groupregionlist is not created here. When it is present,
			// even if empty, the list starts with two fixed entries that have empty ids, "附近" and
			// "热门商圈", followed by the server's areas in order. For example, three server areas
			// give five entries.
			if (list != null) {
				result.groupregionlist = new ArrayList<GoodsListRegion>();
				GoodsListRegion item = new GoodsListRegion();
				item.id = "";
				item.areaid = "";
				item.area = "附近";
				item.father = "";
				result.groupregionlist.add(item);
				
				GoodsListRegion item1 = new GoodsListRegion();
				
				item1.id = "";
				item1.areaid = "";
				item1.area = "热门商圈";
				item1.father = "";
				result.groupregionlist.add(item1);
				
				// Each server area is copied field by field into its own GoodsListRegion.
				for (BaseItem object1 : list) {
					GoodsListRegion item2 = new GoodsListRegion();
					item2.id = object1.getString("id");
					item2.areaid = object1.getString("areaid");
					item2.area = object1.getString("area");
					item2.father = object1.getString("father");
					result.groupregionlist.add(item2);
				}
			}
		}
	}

	/**
	 * Returns the path suffix, which already ends in "?", so buildParams only has to concatenate
	 * it onto the base address.
	 */
	@Override
	protected String getTypeURL() {
		return "all_type_window/?";
	}

}
