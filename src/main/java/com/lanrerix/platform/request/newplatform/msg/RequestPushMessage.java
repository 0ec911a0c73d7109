/*
 * Loads push messages and maps each entry of the reply's data array into a PushMessage from the
 * client model package. All three request parameters (type, weid and submodule) are fixed
 * literals, and nothing is read from PlatformConfig. Only a BaseItem reply is mapped; otherwise
 * code stays 0 and the list stays null.
 */
package com.lanrerix.platform.request.newplatform.msg;

import com.lanrerix.client.model.PushMessage;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.msg.data.PushMessageItem;

import java.util.ArrayList;
import java.util.List;

public class RequestPushMessage extends BaseRequest<PushMessageItem> {

	public RequestPushMessage(IReturnCallback<PushMessageItem> callBack) {
		super(callBack);
	}

	@Override
	protected PushMessageItem getResultObj() {
		return new PushMessageItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// Fixed type and weid values; to query another weid, these literals must change.
		request.addParam("type", "1");
		request.addParam("weid", "19");
		request.addParam("submodule", "shangmeng");
	}

	@Override
	protected void parseData(PushMessageItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> items = resultItem.getItems("data");
			// A missing data array leaves pushmsglist null; an empty array gives an empty list.
			if (items != null) {
				result.pushmsglist = new ArrayList<PushMessage>();
				for (BaseItem item : items) {
					// Ten string fields are copied per entry, each through getString with no
					// conversion.
					PushMessage model = new PushMessage();
					model.id = item.getString("id");
					model.weid = item.getString("weid");
					model.title = item.getString("title");
					model.createtime = item.getString("createtime");
					model.pushtime = item.getString("pushtime");
					model.scheduletime = item.getString("scheduletime");
					model.context = item.getString("context");
					model.status = item.getString("status");
					model.type = item.getString("type");
					// extras is taken through getString like the others, so it arrives as one
					// string.
					model.extras = item.getString("extras");
					result.pushmsglist.add(model);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// Gives the path .../Api2/?act=jpush_message& once joined in buildParams.
		return "?act=jpush_message&";
	}

}
