/*
 * Loads the stored company verification record for the signed-in user. buildParams sends the user
 * id, token and the consumer, company and manager ids kept in PlatformConfig to the shared menu
 * endpoint, with domenu set to cprz. parseData copies the nested company fields of the JSON reply
 * into a PersonVerfityResult. Nothing is read when the reply is not a BaseItem.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mine.data.PersonVerfityResult;

public class CompanyVerfityInfo extends BaseRequest<PersonVerfityResult>{

	public CompanyVerfityInfo(
			IReturnCallback<PersonVerfityResult> callBack) {
		super(callBack);
	}

	@Override
	protected PersonVerfityResult getResultObj() {
		return new PersonVerfityResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.merchant.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		// This domenu value is what tells this call apart from CompanyVerfityInfo_Mysetting, which
		// uses the same menu path and ids.
		request.addParam("domenu", "cprz");
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", PlatformConfig.getString("company_id"));
		request.addParam("mn_id", PlatformConfig.getString("manager_id"));
	}

	@Override
	protected void parseData(PersonVerfityResult obj,
			IResponseItem response) {
		if(response.getResultData() instanceof BaseItem){
			BaseItem item = (BaseItem) response.getResultData();
			obj.code = item.getInt("code");
			obj.msg = item.getString("msg");
			// The pipe-separated keys read fields nested under data and then company.
			obj.is_check_company = item.getString("data|company|is_check");
			obj.check_remark = item.getString("data|company|check_remark");
			obj.company_name = item.getString("data|company|company_name");
			obj.company_license = item.getString("data|company|company_license");
			// The area is one string joined with no separator: provincename A, cityname B and
			// areaname C give ABC.
			obj.company_area = item.getString("data|company|provincename") + item.getString("data|company|cityname") + item.getString("data|company|areaname");
			obj.company_address = item.getString("data|company|company_address");
			obj.legal_person = item.getString("data|company|legal_person");
			obj.legal_person_idcard = item.getString("data|company|legal_person_idcard");
			obj.phone = item.getString("data|company|phone");
			obj.head_person = item.getString("data|company|head_person");
			// cpprotocol sits directly under data, one level above the company fields.
			obj.cpprotocol = item.getString("data|cpprotocol");
			obj.license_pic = item.getString("data|company|license_pic");
			obj.weituo_pic = item.getString("data|company|weituo_pic");
			// Both the stored picture values and their _show counterparts are kept here, while the
			// Mysetting variant reads neither _show field.
			obj.license_pic_show = item.getString("data|company|license_pic_show");
			obj.weituo_pic_show = item.getString("data|company|weituo_pic_show");
			
		}
	}
	

	@Override
	protected String getTypeURL() {
		return "menu/?";
	}

}
