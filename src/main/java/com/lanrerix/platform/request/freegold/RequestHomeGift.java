/*
 * Builds a GET request for the gift endpoint and turns its JSON reply into a HomeGiftResult.
 * buildParams joins the base address with the act fragment from getTypeURL and adds gift_type,
 * weid and the stored token, so callers should set both public fields before the request is built.
 * parseData copies code, msg and data only when the reply arrives as a BaseItem; otherwise the
 * result keeps its defaults.
 */
package com.lanrerix.platform.request.freegold;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;

public class RequestHomeGift extends BaseRequest<HomeGiftResult> {
    public String gift_type;
    public String weid;

    public RequestHomeGift(IReturnCallback<HomeGiftResult> callBack) {
        super(callBack);
    }

    @Override
    protected HomeGiftResult getResultObj() {
        return new HomeGiftResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("gift_type", gift_type);
        request.addParam("weid", weid);
        // The token is read from PlatformConfig each time the params are built, so the request
        // sends whatever value is stored at that moment.
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(HomeGiftResult result, IResponseItem response) {
        Object data = response.getResultData();
        if (data instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            result.data = resultItem.getString("data");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=gift&";
    }
}
