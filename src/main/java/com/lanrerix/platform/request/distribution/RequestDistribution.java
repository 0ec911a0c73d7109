/*
 * Sends a GET call with op, type and sourceid taken from public fields, plus the stored token.
 * Only the reply's code and msg are kept, in a DistributionInfoResult. The three fields must be
 * assigned before buildParams runs, which reads them without checks.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

public class RequestDistribution extends BaseRequest<DistributionInfoResult> {
    public  String op;
    public  String type;
    public  String  sourceid;

    public RequestDistribution(IReturnCallback<DistributionInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
        // No submodule parameter is sent here, unlike most sibling requests in this package.
        request.addParam("op", op);
        request.addParam("type", type);
        request.addParam("sourceid", sourceid);
        request.addParam("token", PlatformConfig.getString("token"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(DistributionInfoResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		// Any data payload is discarded, so only the status pair reaches the caller.
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
			result.msg = ((BaseItem)response.getResultData()).getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=collection&";
	}

	}
