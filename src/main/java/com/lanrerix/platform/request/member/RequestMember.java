/*
 * Loads the member centre profile with a GET to a fixed base URL plus the membercenter query path,
 * sending submodule and the token and weid held in PlatformConfig. parseData flattens the nested
 * reply into one MemberItem: code and msg come from the top level, profile, fee, binding and help
 * fields from under data, and the four share values from under data|share.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.MemberItem;

/**
 * 会员中心信息请求
 */
public class RequestMember extends BaseRequest<MemberItem> {

	public RequestMember(IReturnCallback<MemberItem> callBack) {
		super(callBack);
	}

	@Override
	protected MemberItem getResultObj() {
		return new MemberItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.platform.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// No fields are set by the caller. token and weid are read from configuration each time
		// buildParams runs.
		request.addParam("weid", PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(MemberItem result, IResponseItem response) {
		// A response that is not a BaseItem leaves the MemberItem at its default values.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem mainItem = (BaseItem) response.getResultData();
			result.code = mainItem.getInt("code");
			result.msg = mainItem.getString("msg");

			// Each value is looked up with a key whose parts are separated by |. The last part of
			// each key matches the MemberItem field it fills, abount included.
			result.mobile = mainItem.getString("data|mobile");
			result.sex = mainItem.getString("data|sex");
			result.birthday = mainItem.getString("data|birthday");
			result.headimage = mainItem.getString("data|headimage");
			result.weixin = mainItem.getString("data|weixin");
			result.from_user2 = mainItem.getString("data|from_user2");
			result.phone_fee = mainItem.getString("data|phone_fee");
			result.phone_expired_time = mainItem.getString("data|phone_expired_time");
			result.recommended_fee = mainItem.getString("data|recommended_fee");
			result.is_bind = mainItem.getString("data|is_bind");
			result.official_no = mainItem.getString("data|official_no");
			result.abount = mainItem.getString("data|abount");
			result.help_address = mainItem.getString("data|help_address");
			// 分享
			result.share_url = mainItem.getString("data|share|url");
			result.share_title = mainItem.getString("data|share|title");
			result.share_desc = mainItem.getString("data|share|desc");
			result.share_thumb = mainItem.getString("data|share|thumb");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=membercenter&";
	}
}
