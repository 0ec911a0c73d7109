/*
 * Redeems a recharge card. buildParams sends the card number and password with the stored token as
 * a JSON GET, and parseData copies code, msg and data|info into a ChongzhiResult.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.ChongzhiResult;

/**
 * 充值卡充值
 * */
public class Chongzhi extends BaseRequest<ChongzhiResult> {
	public String account;//用户账号
	public String verification;
	public int chargeType;//充值类型
	public int seriesType;//充值的面值类型
	public String ka_balance;//充值卡面值
	public String ka_no;//卡号
	public String ka_psw;//密码
	public Chongzhi(IReturnCallback<ChongzhiResult> callBack) {
		super(callBack);
	}

	@Override
	protected ChongzhiResult getResultObj() {
		return new ChongzhiResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
		// ka_no and ka_psw must be set on this object before the request is built; they go out as
		// ka_number and ka_pass.
		request.addParam("ka_number", ka_no);
		request.addParam("ka_pass", ka_psw);
	}

	@Override
	protected void parseData(ChongzhiResult resultObj, IResponseItem netdata) {
		// Responses that are not a BaseItem leave the result fields as they were.
		if(netdata.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem) netdata.getResultData();
			resultObj.code = resultItem.getInt("code");
			resultObj.msg = resultItem.getString("msg");
			resultObj.info = resultItem.getString("data|info");
		}
	}

	@Override
	protected String getTypeURL() {
		// A query-style path, appended straight after the API base's trailing slash.
		return "?act=chongzhi&";
	}

}
