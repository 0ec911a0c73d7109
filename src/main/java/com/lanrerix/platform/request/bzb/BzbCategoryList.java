/*
 * Fetches a page of shops that match the filters, sort order, location and paging values in its
 * public fields, and maps each returned shop into a MyCommentInfo. buildParams sends every field
 * unchanged as a GET parameter, together with the user id and token from PlatformConfig. The
 * fields must therefore be set before the request is built. parseData reads code, msg and the
 * data|all_list array into the MyCommentResult that getResultObj supplies.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;

import java.util.ArrayList;
import java.util.List;

public class BzbCategoryList extends BaseRequest<MyCommentResult> {
	/**
	 * All of these fields are strings and are passed to addParam unchanged. Numbers such as
	 * pagenow, pagesize, lon and lat must be formatted by the caller, and a field that is never
	 * set is passed as null.
	 */
	public String shop_name;
	public String cat_name;
	public String order_name;
	public String cityname;
	public String area_id;
	public String lon;
	public String lat;
	public String pagenow;
	public String pagesize;
	public String is_discount;
	public String is_wifi;
	public String is_park;

	public BzbCategoryList(IReturnCallback<MyCommentResult> callBack) {
		super(callBack);
	}

	@Override
	protected MyCommentResult getResultObj() {
		return new MyCommentResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shopservice.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");

		request.addParam("user_id",
				PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("shop_name", shop_name);
		request.addParam("cat_name", cat_name);
		request.addParam("order_name", order_name);
		request.addParam("cityname", cityname);
		request.addParam("area_id", area_id);
		request.addParam("lon", lon);
		request.addParam("lat", lat);
		request.addParam("pagenow", pagenow);
		request.addParam("pagesize", pagesize);
		request.addParam("is_discount", is_discount);
		request.addParam("is_wifi", is_wifi);
		request.addParam("is_park", is_park);
	}

	@Override
	protected void parseData(MyCommentResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");

			// Shop entries come from the data|all_list path.
			List<BaseItem> list = object.getItems("data|all_list");

			// A missing array leaves commentList as it was, while an empty array produces an empty
			// list. Entries keep the order the server gives them.
			if (list != null) {
				result.commentList = new ArrayList<MyCommentInfo>();
				for (BaseItem object1 : list) {
					MyCommentInfo item = new MyCommentInfo();
					item.id = object1.getString("id");
					item.shop_img = object1.getString("shop_img");
					item.name = object1.getString("name");
					item.cat_words = object1.getString("cat_words");
					// Both stars and avg are filled from the server's avg value, so the two always
					// hold the same string.
					item.stars = object1.getString("avg");

					item.distance = object1.getString("distance");
					item.longitude = object1.getString("longitude");
					item.latitude = object1.getString("latitude");
					item.city_id = object1.getString("city_id");
					item.phone = object1.getString("phone");
					item.kindly_reminder = object1.getString("kindly_reminder");
					item.address = object1.getString("address");
					item.is_check = object1.getString("is_check");
					item.command_des = object1.getString("command_des");
					item.avg = object1.getString("avg");

					// orderstr is copied as a string and not interpreted here.
					item.orderstr = object1.getString("orderstr");

					result.commentList.add(item);
				}
			}
		}
	}

	/**
	 * The suffix ends in "?" and is appended directly to the base address in buildParams.
	 */
	@Override
	protected String getTypeURL() {
		return "get_all_list/?";
	}

}
