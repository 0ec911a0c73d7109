/*
 * Sends a sign-in GET request for the caller's op together with the stored token, and fills a
 * SigninfoResult from the reply. The share fields and choujiang_url are read for every op. When op
 * equals detail, parseData reads the day and month blocks; any other op reads only data|info.
 */
package com.lanrerix.platform.request.newplatform.freegold;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.freegold.data.SigninfoResult;

import java.util.List;

public class RequestSigninfo extends BaseRequest<SigninfoResult> {

	/**
	 * Must be non-null before parseData runs, because it is compared with equals there; it is also
	 * sent as the op parameter.
	 */
	public String op;
	
	public RequestSigninfo(IReturnCallback<SigninfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected SigninfoResult getResultObj() {
		return new SigninfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(("http://www.service.example/Api2/" + getTypeURL()));
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("op", op);
		// The token comes from PlatformConfig at the moment the parameters are built, not from a
		// field of this request.
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(SigninfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.choujiang_url = resultItem.getString("data|choujiang_url");
			result.url = resultItem.getString("data|share|url");
			result.title = resultItem.getString("data|share|title");
			result.desc = resultItem.getString("data|share|desc");
			result.thumb = resultItem.getString("data|share|thumb");
			
			// In the detail branch info is not read from the reply but set to the literal 1.
			if (op.equals("detail")) {
				result.info = "1";
				List<BaseItem> list_day = resultItem.getItems("data|day");
				// The list serves only as a presence check; the three values are read from
				// resultItem by path, not from its entries.
				if (list_day != null) {
					result.day_type = resultItem.getString("data|day|type");
					result.day_signDays = resultItem.getString("data|day|signDay");
					result.day_signstr  = resultItem.getString("data|day|signStr");
					Log.i("tag", "====>" + result.day_type + "====>" + result.day_signDays + "====>" + result.day_signstr);
				}
				
				List<BaseItem> list_month = resultItem.getItems("data|month");
				if (list_month != null) {
					result.month_type = resultItem.getString("data|month|type");
					result.month_signDays = resultItem.getString("data|month|signDay");
					result.month_signstr  = resultItem.getString("data|month|signStr");
				}
			} else {
				// Without a data entry, info stays unset.
				List<BaseItem> list_info = resultItem.getItems("data");
				if (list_info != null) {
					result.info = resultItem.getString("data|info");
				}
			}
			
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=signed&";
	}

}
