/*
 * Asks the shop API to issue a coupon for business bid and coupon cid, using op=getsncode and the
 * stored token. The result is a CouponResult that holds only the reply's code and msg. Both bid
 * and cid must be set before buildParams runs.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shop.data.CouponResult;

public class RequestGetCoupon extends BaseRequest<CouponResult>{

	public String bid;
	public String cid;
	
	public RequestGetCoupon(IReturnCallback<CouponResult> callBack) {
		super(callBack);
	}

	@Override
	protected CouponResult getResultObj() {
		return new CouponResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// op=getsncode picks this action within the get_business_detail act that the other coupon
		// requests also use.
		request.addParam("op", "getsncode");
		request.addParam("bid", bid);
		request.addParam("cid", cid);
	}

	@Override
	protected void parseData(CouponResult result, IResponseItem response) {
		Object data = response.getResultData();
		// A reply that is not a BaseItem leaves code and msg at their defaults. Any data block in
		// the reply is never read.
		if(!(data instanceof BaseItem)){
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
	}

	@Override
	protected String getTypeURL() {
		return "?act=get_business_detail&";
	}

}
