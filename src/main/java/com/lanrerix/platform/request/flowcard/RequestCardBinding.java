/*
 * Binds a card to the user. buildParams sends the card number, mobile, remark, code and puk,
 * together with submodule and the stored token, as a GET to the bind action, and parseData keeps
 * only the reply's code and msg. The caller fills the public fields before the request is built,
 * and unset ones are passed through as null.
 */
package com.lanrerix.platform.request.flowcard;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.CardBindingResult;

public class RequestCardBinding extends BaseRequest<CardBindingResult> {
    public String remark;                //备注
    /**
     * This code is a request parameter sent to the server, separate from the int code written into
     * CardBindingResult.
     */
    public String code;
    public String mobile;
    public String card_number;
    public String puk;

    public RequestCardBinding(IReturnCallback<CardBindingResult> callBack) {
        super(callBack);
    }

    @Override
    protected CardBindingResult getResultObj() {
        return new CardBindingResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("https://www.shop-api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

        request.addParam("submodule", "shangmeng");
        request.addParam("card_number", card_number);
        request.addParam("mobile", mobile);
        request.addParam("remark", remark);
        request.addParam("code", code);
        request.addParam("puk", puk);

        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(CardBindingResult result, IResponseItem response) {
        // Only code and msg are read, even if the reply carries more.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
        }

    }

    @Override
    protected String getTypeURL() {
        return "?act=bind&";
    }
}
