/*
 * Sends a merchant application to kb_shop_apply as GET parameters: eleven caller-set strings
 * covering name, description, discount, province, city and area names, street address, category
 * id, phone, park and wifi, plus the stored user_id and token. The reply yields only code and msg,
 * stored in a PublicResult. buildParams reads every public field, so all of them must be set
 * before it runs.
 */
package com.lanrerix.platform.request.mine;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

//name:系统名称;
//description:商户描述;
//discount:折扣;
//provincename:生产地址拼接:省;
//cityname:生产地址拼接:市;
//areaname:生产地址拼接:县;
//phone:电话;
//cat_id:商户分类;

public class ShopApplay extends BaseRequest<PublicResult> {
	
	public String name;
	public String description;
	public String discount;
	public String provincename;
	public String cityname;
	public String areaname;
	/**
	 * address, park and wifi are missing from the header comment list, but they are sent like the
	 * other fields.
	 */
	public String address;
	public String cat_id;
	public String phone;
	public String park;
	public String wifi;

	public ShopApplay(IReturnCallback<PublicResult> callBack) {
		super(callBack);
	}

	@Override
	protected PublicResult getResultObj() {
		return new PublicResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-service.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
		request.addParam("user_id", PlatformConfig.getString("userid"));
		request.addParam("token", PlatformConfig.getString("token"));
		
		// Each field is sent as set, in declaration order; no value is validated or trimmed here.
		request.addParam("name", name);
		request.addParam("description", description);
		request.addParam("discount", discount);
		request.addParam("provincename", provincename);
		request.addParam("cityname", cityname);
		request.addParam("areaname", areaname);
		request.addParam("address", address);
		request.addParam("cat_id", cat_id);
		request.addParam("phone", phone);
		request.addParam("park", park);
		request.addParam("wifi", wifi);
	}
	
	@Override
	protected void parseData(PublicResult result, IResponseItem response) {
		// A response that is not a BaseItem leaves the result as getResultObj created it.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "kb_shop_apply/?";
	}
}
