/*
 * Loads a batch of change records from the shared menu/? endpoint with domenu=wallet_record.
 * parseData copies the status and the data|csp value. For each csoklist entry it builds a
 * RecordInfo with id, money, remark and creation time. RequestWalletRecordChangeMore sends a csp
 * parameter of the same name, documented there as the current page number.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.RecordInfo;
import com.lanrerix.platform.request.wealth.data.RecordResult;

import java.util.ArrayList;
import java.util.List;

/***
 * 获取零钱记录
 */
public class RequestWalletRecordChange extends BaseRequest<RecordResult> {

	public RequestWalletRecordChange(IReturnCallback<RecordResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecordResult getResultObj() {
		return new RecordResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// On the shared menu/? URL, this value is what selects the change records.
		request.addParam("domenu", "wallet_record");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecordResult result, IResponseItem mResponse) {
		if (mResponse.getResultData() instanceof BaseItem) {
			BaseItem data = (BaseItem) mResponse.getResultData();
			result.code = data.getInt("code");
			result.msg = data.getString("msg");
			result.csp = data.getString("data|csp");
			List<BaseItem> list = data.getItems("data|csoklist");
			// If csoklist is missing, code, msg and csp are already set and recordList is left
			// untouched. An empty list still yields an empty recordList.
			if (list == null) {
				return;
			}
			result.recordList = new ArrayList<RecordInfo>();
			RecordInfo recordInfo;
			// Entries keep the server's order. The bank, amount and status fields of RecordInfo
			// are not filled for this record type.
			for (BaseItem item : list) {
				recordInfo = new RecordInfo();
				recordInfo.id = item.getString("id");
				recordInfo.money = item.getString("money");
				recordInfo.remark = item.getString("remark");
				recordInfo.create_time = item.getString("create_time");
				result.recordList.add(recordInfo);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}

}
