/*
 * Fetches the current user's bank accounts and a catalogue of banks with a GET call, and turns the
 * JSON reply into an AccountAllResult. buildParams fills the query from values stored in
 * PlatformConfig (user id, token, consumer, company and manager ids), plus fixed submodule and
 * domenu values. parseData first copies code and msg. It then builds two independent lists of
 * BankInfo: bankList, with every account field from data|bank, and Allbanks, with only id and
 * bankname from data|banks.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.wealth.data.BankInfo;

import java.util.ArrayList;
import java.util.List;

public class RequestAccountinfo extends BaseRequest<AccountAllResult> {

	public RequestAccountinfo(IReturnCallback<AccountAllResult> callBack) {
		super(callBack);
	}

	@Override
	protected AccountAllResult getResultObj() {
		return new AccountAllResult();
	}

	@Override
	protected void buildParams() {
		// The endpoint is the shared prefix followed by getTypeURL(), so changing getTypeURL alone
		// retargets the call.
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
        // No value comes from the caller; every id and the token are read from PlatformConfig at
        // build time, so they must be stored there before the request is built.
        request.addParam("user_id", PlatformConfig.getString("userid"));
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("domenu","bank");
        request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
        request.addParam("cp_id",PlatformConfig.getString("company_id"));
        request.addParam("mn_id", PlatformConfig.getString("manager_id"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(AccountAllResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		// Any reply that is not a BaseItem leaves result as getResultObj created it, with no code
		// or msg set.
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
			result.msg = ((BaseItem)response.getResultData()).getString("msg");

            BaseItem resultItem = (BaseItem)response.getResultData();
            // When getItems returns null for data|bank, bankList is not assigned at all, so
            // callers see its default value rather than an empty list.
            List<BaseItem> list = resultItem.getItems("data|bank");
            if(list != null) {
                result.bankList = new ArrayList<BankInfo>();
                for (BaseItem item : list) {

                    BankInfo bank = new BankInfo();
                    bank.id = item.getString("id");
                    bank.user_id = item.getString("user_id");
                    bank.bank_type = item.getString("bank_type");
                    bank.bank_name = item.getString("bank_name");
                    bank.bank_user = item.getString("bank_user");
                    bank.bank_num = item.getString("bank_num");
                    bank.type_id = item.getString("type_id");
                    bank.bankname = item.getString("bankname");
                    bank.create_time = item.getString("create_time");
                    bank.modify_time = item.getString("modify_time");
                    bank.openid = item.getString("openid");
                    bank.is_default = item.getString("is_default");
                    bank.bank_user_all = item.getString("bank_user_all");
                    bank.bank_num_all = item.getString("bank_num_all");

                    result.bankList.add(bank);
                }
            }
            // This list is read whether or not data|bank was present, so either list can be filled
            // without the other. Its entries carry only id and bankname, and every other BankInfo
            // field stays unset.
            List<BaseItem> allbanklist = resultItem.getItems("data|banks");
            if(allbanklist != null) {
                result.Allbanks= new ArrayList<BankInfo>();
                for (BaseItem item : allbanklist) {
                    BankInfo bank = new BankInfo();
                    bank.id = item.getString("id");
                    bank.bankname = item.getString("bankname");

                    result.Allbanks.add(bank);
                }
            }
		}
	}

	@Override
	protected String getTypeURL() {
		return "menu/?&";
	}

    }
