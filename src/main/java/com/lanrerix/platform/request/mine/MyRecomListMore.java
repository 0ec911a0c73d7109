/*
 * Fetches a further page from more_mytj and parses code, msg, the csp, cpp and mnp strings and the
 * data|cptjlist entries into RecomResult.cp_recordList. The tj lists and count fields that
 * MyRecomList fills are not read, so they keep the fresh result's defaults. The caller must set
 * param_name and pages before buildParams runs, which chooses both the key and the value of the
 * paging parameter.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.RecomInfo;
import com.lanrerix.platform.request.mine.data.RecomResult;

import java.util.ArrayList;
import java.util.List;


public class MyRecomListMore extends BaseRequest<RecomResult>{
	/**
	 * The paging value, sent under the key held in param_name.
	 */
	public String pages;
	/**
	 * The query key for pages; the request itself fixes neither the key nor the value.
	 */
	public String param_name;

	public MyRecomListMore(IReturnCallback<RecomResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecomResult getResultObj() {
		return new RecomResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// No domenu is sent here; the more_mytj path alone picks the endpoint.
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecomResult result, IResponseItem response) {
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		} else {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp=resultItem.getString("data|csp");
			result.cpp=resultItem.getString("data|cpp");
			result.mnp=resultItem.getString("data|mnp");
			List<BaseItem> list = resultItem.getItems("data|cptjlist");
			// cp_recordList is assigned only when data|cptjlist exists, and each entry also reads
			// company_name, as in MyRecomList's cptjlist loop.
			if (list != null) {
				result.cp_recordList = new ArrayList<RecomInfo>();
				for (BaseItem item : list) {
					RecomInfo race = new RecomInfo();
					race.consumer_id = item.getString("consumer_id");
					race.create_time = item.getString("create_time");
					race.imgsrc=item.getString("imgsrc");
					race.phone=item.getString("phone");
					race.name=item.getString("name");
					race.company_name=item.getString("company_name");
					result.cp_recordList.add(race);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "more_mytj/?";
	}
	
}
