/*
 * Loads the message list by calling the menu endpoint with domenu=msg and parses the reply into a
 * MsgResult. buildParams adds the consumer, company and manager ids from PlatformConfig next to
 * user_id and token. parseData copies code, msg and the data|csp, data|cpp and data|mnp strings,
 * then builds one MsgInfo per element of data|allmsglist. MsgListMore parses the same reply shape
 * from more_msg.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.MsgInfo;
import com.lanrerix.platform.request.mine.data.MsgResult;

import java.util.ArrayList;
import java.util.List;


public class MsgList  extends BaseRequest<MsgResult>{

	public MsgList(IReturnCallback<MsgResult> callBack) {
		super(callBack);
	}

	@Override
	protected MsgResult getResultObj() {
		return new MsgResult();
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
		// The menu path is shared with MyRecomList; this value, not the path, separates the
		// message request from the mytj one.
		request.addParam("domenu", "msg");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(MsgResult result, IResponseItem response) {
		// Non-BaseItem or null data returns early, so code, msg and recordList stay as the fresh
		// MsgResult had them.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		} else {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.csp=resultItem.getString("data|csp");
			result.cpp=resultItem.getString("data|cpp");
			result.mnp=resultItem.getString("data|mnp");
			List<BaseItem> list = resultItem.getItems("data|allmsglist");
			// recordList is created only when data|allmsglist is present; otherwise it is not
			// assigned.
			if (list != null) {
				result.recordList = new ArrayList<MsgInfo>();
				for (BaseItem item : list) {
					MsgInfo race = new MsgInfo();
					race.id = item.getString("id");
					race.user_id = item.getString("user_id");
					race.message = item.getString("message");
					race.is_read = item.getString("is_read");
					race.create_time= item.getString("create_time");
					race.msg_type_des=item.getString("msg_type_des");
					race.sub_message=item.getString("sub_message");
					result.recordList.add(race);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}

}
