/*
 * Loads a message list with a JSON GET and turns each entry of the reply's data array into a
 * MessageModel. Each request carries a fixed submodule and the weid value held in PlatformConfig.
 */
package com.lanrerix.platform.request.newplatform.msg;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.msg.data.MessageItem;
import com.lanrerix.platform.request.newplatform.msg.data.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class RequestMessage extends BaseRequest<MessageItem> {

	public RequestMessage(IReturnCallback<MessageItem> callBack) {
		super(callBack);
	}

	@Override
	protected MessageItem getResultObj() {
		return new MessageItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// Read from PlatformConfig at build time, while RequestPushMessage sends a literal weid.
		request.addParam("weid", PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(MessageItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// When getItems gives null, msglist stays null, so callers must handle a missing list
			// as well as an empty one.
			List<BaseItem> items = resultItem.getItems("data");
			if (items != null) {
				// A new list is made on each parse, so an empty data array yields an empty list
				// that is not null.
				result.msglist = new ArrayList<MessageModel>();
				for (BaseItem item : items) {
					MessageModel model = new MessageModel();
					model.id = item.getString("id");
					model.weid = item.getString("weid");
					model.title = item.getString("title");
					model.thumb = item.getString("thumb");
					model.linkurl = item.getString("linkurl");
					model.url = item.getString("url");
					// Entries keep the order of the data array.
					result.msglist.add(model);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// The act value sits in the path, giving .../Api2/?act=message&.
		return "?act=message&";
	}

}
