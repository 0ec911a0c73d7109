/*
 * Sends a GET call that saves an account record built from six public fields and the stored token,
 * and reads back only a status code and message into an AccountResult. Callers set op,
 * account_type, account_id, account_no, account_name and realname before the request is built,
 * because buildParams copies them as they are at that moment. Unset fields are handed to addParam
 * as null.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountResult;

public class RequestAddOrEditAccount extends BaseRequest<AccountResult> {
    /**
     * These public fields are the request's only inputs besides the token. op is forwarded
     * verbatim, with no local check of its value.
     */
    public  String op;
    public  String account_type;
    public  String account_id;
    public  String account_no;
    public  String account_name;
    public  String realname;

    public RequestAddOrEditAccount(IReturnCallback<AccountResult> callBack) {
		super(callBack);
	}

	@Override
	protected AccountResult getResultObj() {
		return new AccountResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
        // Parameter names match the field names one to one, so renaming a field does not change
        // what is sent.
        request.addParam("op", op);
        request.addParam("account_type", account_type);
        request.addParam("account_id", account_id);
        request.addParam("account_no", account_no);
        request.addParam("account_name", account_name);
        request.addParam("realname", realname);
        request.addParam("token", PlatformConfig.getString("token"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(AccountResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		// Only code and msg are read; any data payload in the reply is ignored.
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
			result.msg = ((BaseItem)response.getResultData()).getString("msg");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_fansaccount&";
	}

    }
