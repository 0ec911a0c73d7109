/*
 * Loads the user's identity-verification record. buildParams calls the menu/? endpoint with domenu
 * set to rz and the session identifiers from PlatformConfig. parseData then copies code, msg and
 * the ID-card details stored under data|user into a PersonVerfityResult. The request takes no
 * caller-set fields, so it can be built as soon as it is constructed.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.PersonVerfityResult;

/**
 * 我的-认证
 */
public class PersonVerfityInfo extends BaseRequest<PersonVerfityResult> {

	public PersonVerfityInfo(IReturnCallback<PersonVerfityResult> callBack) {
		super(callBack);
	}
	
	@Override
	protected PersonVerfityResult getResultObj() {
		return new PersonVerfityResult();
	}

	@Override
	protected void buildParams() {
		// With the getTypeURL suffix, the address ends in menu/?.
		request.setUrl("http://www.api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id",PlatformConfig.getString("userid"));
		request.addParam("token",PlatformConfig.getString("token"));
		// domenu is always rz for this request. The other parameters are session identifiers read
		// when buildParams runs.
		request.addParam("domenu", "rz");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(PersonVerfityResult result,
			IResponseItem response) {
		// A missing or non-object payload returns early, and no fields are filled.
		if (!(response.getResultData() instanceof BaseItem))
			return;
		BaseItem data = (BaseItem) response.getResultData();
		result.code = data.getInt("code");
		result.msg = data.getString("msg");
		
		// All nine fields are read as strings from the same data|user path. These include the
		// check state, its remark, and two values for each card side: a stored value and a
		// separate _show value.
		result.is_check_idcard=data.getString("data|user|is_check_idcard");
		result.check_remark=data.getString("data|user|check_remark");
		result.realname=data.getString("data|user|realname");
		result.sex=data.getString("data|user|sex");
		result.idcard_id=data.getString("data|user|idcard_id");
		result.idcard_face=data.getString("data|user|idcard_face");
		result.idcard_back=data.getString("data|user|idcard_back");
		result.idcard_face_show=data.getString("data|user|idcard_face_show");
		result.idcard_back_show=data.getString("data|user|idcard_back_show");
		
	}

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}
}
