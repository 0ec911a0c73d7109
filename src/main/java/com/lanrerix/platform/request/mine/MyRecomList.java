/*
 * Calls the menu endpoint with domenu=mytj and unpacks a RecomResult: code, msg, the csp, cpp and
 * mnp strings, five count strings and four lists of RecomInfo. The three lists data|cstjlist1 to
 * data|cstjlist3 go to recordList_tj1 to recordList_tj3, and each reads the same five fields.
 * data|cptjlist goes to cp_recordList and also reads company_name. MyRecomListMore reads only the
 * cptjlist part for later pages, and no caller-set fields are needed here.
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


public class MyRecomList extends BaseRequest<RecomResult>{

	public MyRecomList(IReturnCallback<RecomResult> callBack) {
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
		// This uses the same menu path as MsgList; domenu=mytj selects this response instead of
		// the message one.
		request.addParam("domenu", "mytj");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(RecomResult result, IResponseItem response) {
		// With no BaseItem in the reply, the method returns and all four lists stay unassigned.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		} else {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp=resultItem.getString("data|csp");
			result.cpp=resultItem.getString("data|cpp");
			result.mnp=resultItem.getString("data|mnp");
			// The count fields are kept as the strings the reply gives; they are not parsed or
			// checked against the list sizes.
			result.cstjnum=resultItem.getString("data|cstjnum");
			result.cptjnum=resultItem.getString("data|cptjnum");
			result.cstjnum1=resultItem.getString("data|cstjnum1");
			result.cstjnum2=resultItem.getString("data|cstjnum2");
			result.cstjnum3=resultItem.getString("data|cstjnum3");
			// Each of the four lists is guarded separately, so a missing key leaves only its own
			// list unassigned. For example, a reply may fill tj1 and cptjlist while tj2 and tj3
			// stay unassigned.
			List<BaseItem> list_tj1 = resultItem.getItems("data|cstjlist1");
			if (list_tj1 != null) {
				result.recordList_tj1 = new ArrayList<RecomInfo>();
				// The three tj loops differ only in key and target list. A new RecomInfo field
				// must be added to each of them and to the cptjlist loop.
				for (BaseItem item2 : list_tj1) {
					RecomInfo race = new RecomInfo();
					race.consumer_id = item2.getString("consumer_id");
					race.create_time = item2.getString("create_time");
					race.imgsrc=item2.getString("imgsrc");
					race.phone=item2.getString("phone");
					race.name=item2.getString("name");
					result.recordList_tj1.add(race);
				}
			}
			List<BaseItem> list_tj2 = resultItem.getItems("data|cstjlist2");
			if (list_tj2 != null) {
				result.recordList_tj2 = new ArrayList<RecomInfo>();
				for (BaseItem item2 : list_tj2) {
					RecomInfo race = new RecomInfo();
					race.consumer_id = item2.getString("consumer_id");
					race.create_time = item2.getString("create_time");
					race.imgsrc=item2.getString("imgsrc");
					race.phone=item2.getString("phone");
					race.name=item2.getString("name");
					result.recordList_tj2.add(race);
				}
			}
			List<BaseItem> list_tj3 = resultItem.getItems("data|cstjlist3");
			if (list_tj3 != null) {
				result.recordList_tj3 = new ArrayList<RecomInfo>();
				for (BaseItem item2 : list_tj3) {
					RecomInfo race = new RecomInfo();
					race.consumer_id = item2.getString("consumer_id");
					race.create_time = item2.getString("create_time");
					race.imgsrc=item2.getString("imgsrc");
					race.phone=item2.getString("phone");
					race.name=item2.getString("name");
					result.recordList_tj3.add(race);
				}
			}
			List<BaseItem> list = resultItem.getItems("data|cptjlist");
			if (list != null) {
				result.cp_recordList = new ArrayList<RecomInfo>();
				for (BaseItem item : list) {
					RecomInfo race = new RecomInfo();
					race.consumer_id = item.getString("consumer_id");
					race.create_time = item.getString("create_time");
					race.imgsrc=item.getString("imgsrc");
					race.phone=item.getString("phone");
					race.name=item.getString("name");
					// company_name is read only for cptjlist entries; tj entries leave it at
					// RecomInfo's default.
					race.company_name=item.getString("company_name");
					result.cp_recordList.add(race);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}

}
