/*
 * Recharges a card with a prepaid card number and password through the recharge op of the flow
 * action. Only code and msg are kept from the reply, even though the result type is CardResult.
 */
package com.lanrerix.platform.request.flowcard;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.CardResult;

public class RequestFlowCardRecharge extends BaseRequest<CardResult> {
    public String phone;
    public String card_no;
    public String card_pass;
    public String valid_time;

    public RequestFlowCardRecharge(IReturnCallback<CardResult> callBack) {
        super(callBack);
    }

    @Override
    protected CardResult getResultObj() {
        return new CardResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("https://www.shop-api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

        request.addParam("submodule", "shangmeng");
        // op recharge selects this operation on the flow action that lookup and checkout also use.
        request.addParam("op", "recharge");
        request.addParam("token", PlatformConfig.getString("token"));

        // Field names differ from parameter names here: phone is sent as card_number and
        // valid_time as next, so the caller puts the target card number in phone.
        request.addParam("card_number", phone);
        request.addParam("card_no", card_no);
        request.addParam("card_pass", card_pass);
        request.addParam("next", valid_time);
    }

    @Override
    protected void parseData(CardResult result, IResponseItem response) {
        // The card lists and balance fields of CardResult are not touched by this request.
        Object data = response.getResultData();
        if (data instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=flow&";
    }
}
