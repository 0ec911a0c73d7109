/*
 * Fetches the current user's profile and copies it into a MineItem. The overrides supply an empty
 * result object, set up a JSON GET to the API path with the user id and token read from
 * PlatformConfig, and map the reply. Values come from nested JSON objects through pipe-separated
 * paths such as data|share|url.
 */
package com.lanrerix.platform.request.newplatform.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.mine.data.MineItem;

public class RequestMine extends BaseRequest<MineItem> {

	public RequestMine(IReturnCallback<MineItem> callBack) {
		super(callBack);
	}

	@Override
	protected MineItem getResultObj() {
		return new MineItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		// User id and token are read when the parameters are built, so they must already be stored
		// in PlatformConfig by then.
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(MineItem result, IResponseItem responseItem) {
		// Only a BaseItem reply is mapped; any other result data leaves the object at its
		// defaults, code 0 and null strings.
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// The reply key real_name is stored in realname, not in the MineItem field named
			// real_name.
			result.realname = resultItem.getString("data|real_name");
			result.tjmyname = resultItem.getString("data|tjmyname");
			result.avatar = resultItem.getString("data|avatar");
			result.msgnum = resultItem.getString("data|msgnum");

			result.share_url = resultItem.getString("data|share|url");
			result.share_title = resultItem.getString("data|share|title");
			// The keys comment and imageurl land in share_desc and share_thumb.
			result.share_desc = resultItem.getString("data|share|comment");
			result.share_thumb = resultItem.getString("data|share|imageurl");
			result.qrcode_url = resultItem.getString("data|qrcode|url");
			// The qrcode2 object's url goes to qrcode_recomment_url, separate from the qrcode url
			// above.
			result.qrcode_recomment_url = resultItem
					.getString("data|qrcode2|url");
			result.member_id = resultItem.getString("data|member_id");
			result.levelid = resultItem.getString("data|levelid");
			result.levelname = resultItem.getString("data|levelname");
			result.memberurl = resultItem.getString("data|memberurl");
			result.gradeurl = resultItem.getString("data|gradeurl");
		}
	}

	// URL
	@Override
	protected String getTypeURL() {
		// Joined to the base API URL in buildParams, giving .../Api2/mybzb/?.
		return "mybzb/?";
	}

}
