/*
 * Requests three lists of records carrying money, remark, time and company name, plus their
 * totals, and maps them into a RecordResult. buildParams sends a GET to the shared menu/ path with
 * domenu=tuijian_money and the user id, token and account ids from PlatformConfig. parseData reads
 * the totals, including dlmoney, and fills recordList, cp_recordList and tb_recordList from the
 * cstjlist, cptjlist and memberlist arrays.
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

public class WealthTuiJian extends BaseRequest<RecordResult>{

	public WealthTuiJian(IReturnCallback<RecordResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecordResult getResultObj() {
		return new RecordResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("https://www.wealth-api.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// This domenu value is what separates the request from WealthProfitRecord, which sends the
		// same other parameters to the same path.
		request.addParam("domenu", "tuijian_money");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecordResult result, IResponseItem response) {
		// A reply that is not a BaseItem leaves result as getResultObj created it.
		if(response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp = resultItem.getString("data|csp");
			result.cpp = resultItem.getString("data|cpp");
			result.mnp = resultItem.getString("data|mnp");
			result.cstjmoney = resultItem.getString("data|cstjmoney");
			result.cptjmoney = resultItem.getString("data|cptjmoney");
			// Unlike WealthProfitRecord, the totals here are cstjmoney, cptjmoney and the extra
			// dlmoney.
			result.dlmoney = resultItem.getString("data|dlmoney");
			
			//个人用户推荐收益记录
			List<BaseItem> list = resultItem.getItems("data|cstjlist");
			// These entries fill money, remark and companyname rather than the amount and bank
			// fields used by WealthProfitRecord. The same RecordInfo type therefore carries
			// different fields depending on which request produced it.
			if (list != null) {
				result.recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : list) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.money = item.getString("money");
					info.remark = item.getString("remark");
					info.create_time = item.getString("create_time");
					info.companyname = item.getString("companyname");
					result.recordList.add(info);
				}
			}
			
			//商家用户推荐收益记录
			List<BaseItem> cp_list = resultItem.getItems("data|cptjlist");
			if (cp_list != null) {
				result.cp_recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : cp_list) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.money = item.getString("money");
					info.remark = item.getString("remark");
					info.create_time = item.getString("create_time");
					info.companyname = item.getString("companyname");
					result.cp_recordList.add(info);
				}
			}
			
			//淘宝用户推荐收益记录
			List<BaseItem> tb_List = resultItem.getItems("data|memberlist");
			// memberlist goes to tb_recordList, which the profit-record requests never fill. If
			// the array is absent, tb_recordList is left unassigned.
			if (tb_List != null) {
				result.tb_recordList = new ArrayList<RecordInfo>();
				for (BaseItem item : tb_List) {
					RecordInfo info = new RecordInfo();
					info.id = item.getString("id");
					info.money = item.getString("money");
					info.remark = item.getString("remark");
					info.create_time = item.getString("create_time");
					info.companyname = item.getString("companyname");
					result.tb_recordList.add(info);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}
}
