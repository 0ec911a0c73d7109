/*
 * Loads the data tied to a cp_user_id: a name, fee and wallet values, a remark and a list of
 * shops. buildParams sends that id with the user id, token and consumer id from PlatformConfig on
 * a GET request. parseData reads the scalar values from paths under data and maps the data|shop
 * array into CardDetail objects inside the BzResult that getResultObj creates.
 */
package com.lanrerix.platform.request.bzb;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.bzb.data.BzResult;
import com.lanrerix.platform.request.flowcard.data.CardDetail;

import java.util.ArrayList;
import java.util.List;

public class SubmitBz extends BaseRequest<BzResult> {

	/**
	 * The only caller-set parameter; it must be set before buildParams runs.
	 */
	public String cp_user_id;

	public SubmitBz(IReturnCallback<BzResult> callBack) {
		super(callBack);
	}

	@Override
	protected BzResult getResultObj() {
		return new BzResult();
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
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_user_id", cp_user_id);

	}

	@Override
	protected void parseData(BzResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof BaseItem) {
			BaseItem object = (BaseItem) obj;
			result.code = object.getInt("code");
			result.msg = object.getString("msg");
			// Each scalar is read from its own path under data. The server's cp_id ends up in
			// company_id.
			result.cpname = object.getString("data|cpname");
			result.no_shop = object.getString("data|no_shop");
			result.phone_fee = object.getString("data|phone_fee");
			result.company_id = object.getString("data|cp_id");
			result.wallet_money = object.getString("data|wallet_money");
			result.remark = object.getString("data|remark");
			result.phone_fee = object.getString("data|phone_fee");

			// Shop entries come from data|shop. When the array is absent, shopList is not created,
			// so callers must be ready for it to be null.
			List<BaseItem> pic_list = object.getItems("data|shop");

			if (pic_list != null) {
				result.shopList = new ArrayList<CardDetail>();
				// Each shop becomes a CardDetail that keeps its id, address, company_id and
				// phone_fee in the order the server returns them.
				for (BaseItem object1 : pic_list) {
					CardDetail ad = new CardDetail();
					ad.id = object1.getString("id");
					ad.remark = object1.getString("name");
					ad.address = object1.getString("address");
					ad.name = object1.getString("name");
					ad.company_id = object1.getString("company_id");
					ad.phone_fee = object1.getString("phone_fee");
					result.shopList.add(ad);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "scanbz/?";
	}

}
