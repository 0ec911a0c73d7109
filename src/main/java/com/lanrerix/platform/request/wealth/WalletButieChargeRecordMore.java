/*
 * Loads a page of charge records from more_chargerecord/? with domenu=ok_out. The caller chooses
 * both the name and the value of the paging parameter. parseData copies the status and three
 * paging values, csp, cpp and mnp. Each entry of data|cslist becomes a WealthButieRecordInfo with
 * serial, type, amounts, times and status. Set param_name and pages before the parameters are
 * built.
 */
package com.lanrerix.platform.request.wealth;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordInfo;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordResult;

import java.util.ArrayList;
import java.util.List;

public class WalletButieChargeRecordMore extends
		BaseRequest<WealthButieRecordResult> {

	public WalletButieChargeRecordMore(
			IReturnCallback<WealthButieRecordResult> callBack) {
		super(callBack);
	}

	@Override
	protected WealthButieRecordResult getResultObj() {
		return new WealthButieRecordResult();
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
		request.addParam("domenu", "ok_out");
		// The parameter name comes from the caller as well as its value. For example, param_name
		// "csp" and pages "2" add csp=2 next to domenu=ok_out. Both fields are read as they stand
		// at build time.
		request.addParam(param_name, pages);
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(WealthButieRecordResult result,
			IResponseItem mResponse) {
		if (mResponse.getResultData() instanceof BaseItem) {
			BaseItem data = (BaseItem) mResponse.getResultData();
			result.code = data.getInt("code");
			result.msg = data.getString("msg");
			// Three paging values come back, unlike the single csp of the change-record requests.
			// Each is stored as a string.
			result.csp = data.getString("data|csp");
			result.cpp = data.getString("data|cpp");
			result.mnp = data.getString("data|mnp");
			// The list key here is cslist, not the csoklist used by the record requests. If it is
			// missing, the paging fields are already set and recordList is left untouched.
			List<BaseItem> list = data.getItems("data|cslist");
			if (list == null) {
				return;
			}
			result.recordList = new ArrayList<WealthButieRecordInfo>();
			WealthButieRecordInfo recordInfo;
			// One WealthButieRecordInfo per entry, in server order. Amount and real_amount are
			// both kept as strings without conversion.
			for (BaseItem item : list) {
				recordInfo = new WealthButieRecordInfo();
				recordInfo.id = item.getString("id");
				recordInfo.charge_sn = item.getString("charge_sn");
				recordInfo.chargetype = item.getString("chargetype");
				recordInfo.amount = item.getString("amount");
				recordInfo.real_amount = item.getString("real_amount");
				recordInfo.create_time = item.getString("create_time");
				recordInfo.check_time = item.getString("check_time");
				recordInfo.chargestatus = item.getString("chargestatus");
				result.recordList.add(recordInfo);
			}
		}
	}

	/** 分页参数名 */
	public String param_name;
	/** 分页页码 */
	public String pages;

	@Override
	protected String getTypeURL() {
		return "more_chargerecord/?";
	}

}
