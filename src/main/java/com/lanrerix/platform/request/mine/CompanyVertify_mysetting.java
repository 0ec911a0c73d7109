/*
 * Sends a company application from my settings to the cpapply endpoint as a JSON GET, with the
 * stored user id, token and company id plus the company details the caller set. It returns just
 * code and msg. It differs from CompanyVertify_Editmysetting only in its path, so a change to the
 * parameter set belongs in both classes.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class CompanyVertify_mysetting extends BaseRequest<PublicResult> {

	/**
	 * These public inputs are read once in buildParams, so set them all before the request is
	 * built.
	 */
	public String company_name;
	public String legal_person;
	public String legal_person_idcard;
	public String provincename;
	public String cityname;
	public String areaname;
	public String company_address;
	public String phone;
	public String telphone;
	public String email;
	public String centent;

	public CompanyVertify_mysetting(
			IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.merchant.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// cp_id is sent even for an application and is taken from PlatformConfig at build time.
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("company_name", company_name);
		request.addParam("legal_person", legal_person);
		request.addParam("legal_person_idcard", legal_person_idcard);
		request.addParam("provincename", provincename);
		request.addParam("cityname", cityname);
		request.addParam("areaname", areaname);
		request.addParam("company_address", company_address);
		request.addParam("phone", phone);
		request.addParam("telphone", telphone);
		request.addParam("email", email);
		request.addParam("centent", centent);

	}

	@Override
	protected void parseData(PublicResult obj,
			IResponseItem response) {
		// Only code and msg are copied; a reply that is not a BaseItem leaves obj unchanged.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			obj.code = item.getInt("code");
			obj.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "cpapply/?";
	}

}
