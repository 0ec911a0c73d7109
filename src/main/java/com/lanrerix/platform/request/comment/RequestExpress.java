/*
 * Queries logistics for one order and maps the reply into an ExpressQueryResult. buildParams sends
 * the order id and the token from PlatformConfig under the kuaidi action. parseData copies the
 * tracking number, carrier, thumbnail and goods count, then turns each tracking entry into an
 * ExpressDetail of time and context.
 */
package com.lanrerix.platform.request.comment;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.comment.data.ExpressDetail;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询物流信息
 *
 */
public class RequestExpress  extends BaseRequest<ExpressQueryResult>{
	
	/**
	 * Order to track; it must be set before buildParams runs.
	 */
	public String orderid;
	
	public RequestExpress(IReturnCallback<ExpressQueryResult> callBack) {
		super(callBack);
	}

	@Override
	protected ExpressQueryResult getResultObj() {
		return new ExpressQueryResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("orderid", orderid);
	}

	@Override
	protected void parseData(ExpressQueryResult baseResult, IResponseItem response) {
		Object obj = response.getResultData();

		// A response whose data is not a BaseItem leaves the result exactly as getResultObj
		// created it.
		if (obj instanceof BaseItem) {
			BaseItem result = (BaseItem) response.getResultData();
			baseResult.code = result.getInt("code");
			baseResult.msg = result.getString("msg");
			baseResult.number = result.getString("data|nu");
			baseResult.com = result.getString("data|com");
			baseResult.thumb = result.getString("data|thumb");
			baseResult.goodscount = result.getString("data|goodscount");

			// Tracking entries sit in a list named data inside data; when it is absent,
			// expresstList keeps its previous value instead of being emptied.
			List<BaseItem> lists = result.getItems("data|data");

			if (lists != null) {
				baseResult.expresstList = new ArrayList<ExpressDetail>();
				for (BaseItem temp : lists) {
					ExpressDetail subresult = new ExpressDetail();
					subresult.time = temp.getString("time");
					subresult.context = temp.getString("context");

					baseResult.expresstList.add(subresult);

				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=kuaidi&";
	}

}
