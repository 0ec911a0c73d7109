/*
 * Fetches one page of records with a GET call that sends a fixed submodule, the page number, and
 * the stored weid and token. It fills a RecordinfoResult with a list of Recordinfo entries, each
 * holding order time, coin, money and status strings. Set page before the request is built,
 * because buildParams reads it at that moment.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取提现记录列表请求
 */
public class RequestRecord  extends BaseRequest<RecordinfoResult> {

    /**
     * The page number is kept as a string and sent unchanged; no numeric or lower-bound check is
     * made here.
     */
    public  String page;

    public RequestRecord(IReturnCallback<RecordinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecordinfoResult getResultObj() {
		return new RecordinfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "shangmeng");
        request.addParam("page", page);
        request.addParam("weid", PlatformConfig.getString("weid"));
        request.addParam("token", PlatformConfig.getString("token"));


	}

	/**
	 * 解析返回数据到本地Result对象
	 */
	@Override
	protected void parseData(RecordinfoResult result,
			IResponseItem response) {
		
		Object obj = response.getResultData();
		if(obj instanceof BaseItem){
			result.code =  ((BaseItem)response.getResultData()).getInt("code");
            // code and msg are set before the list is read, so they reach the caller even when
            // data holds no list.
            result.msg = ((BaseItem)response.getResultData()).getString("msg");

            BaseItem resultItem = (BaseItem)response.getResultData();
            // The whole data value is read as a list. A null return leaves recordinfoList
            // unassigned, so callers should check it for null before use.
            List<BaseItem> list = resultItem.getItems("data");
            if(list != null) {
                result.recordinfoList = new ArrayList<Recordinfo>();
                for (BaseItem item : list) {

                    Recordinfo  recordinfo = new Recordinfo();
                    recordinfo.ordertime = item.getString("ordertime");
                    recordinfo.coin = item.getString("phone_num");
                    recordinfo.money = item.getString("money");
                    recordinfo.status = item.getString("status");

                    // Records are appended in the order the server lists them; no sorting by
                    // ordertime is done here.
                    result.recordinfoList.add(recordinfo);
                }

            }

		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=fanstakecashlist&";
	}
	


}
