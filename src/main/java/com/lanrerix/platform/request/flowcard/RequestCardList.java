/*
 * Fetches the user's cards and maps every item under data into a CardDetail with its identity,
 * usage, status and ID-check fields. buildParams leaves the op value to the caller's op field, so
 * this class can ask the user action for different views. parseData reads the top-level code and
 * msg, then builds cardList only when data yields an item list.
 */
package com.lanrerix.platform.request.flowcard;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.CardDetail;
import com.lanrerix.platform.request.flowcard.data.CardResult;

import java.util.ArrayList;
import java.util.List;

public class RequestCardList extends BaseRequest<CardResult> {
    /**
     * op is sent unchanged. On the same user action, RequestCardModify sends updatecard and
     * RequestCardWakeUp sends active.
     */
    public String op;

    public RequestCardList(IReturnCallback<CardResult> callBack) {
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
        request.addParam("op", op);
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(CardResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");

            // Here data itself is the list, unlike RequestCardByNumber, where cards sit under
            // data|card. A null from getItems leaves cardList untouched.
            List<BaseItem> cardtlist = resultItem.getItems("data");
            CardDetail card;
            if (cardtlist != null) {
                result.cardList = new ArrayList<CardDetail>();
                // Every field is copied as a String, including the counters flow_num, use_flow_num
                // and pre_flow_num and the flags state, is_use and is_check_idcard, so comparisons
                // work on string values.
                for (BaseItem item : cardtlist) {
                    card = new CardDetail();
                    card.id = item.getString("id");
                    card.weid = item.getString("weid");
                    card.top_id = item.getString("top_id");
                    card.card_number = item.getString("card_number");
                    card.operators = item.getString("operators");
                    card.use_mobile = item.getString("use_mobile");
                    card.c_openid = item.getString("c_openid");
                    card.realname = item.getString("realname");
                    card.idnumber = item.getString("idnumber");
                    card.flow_num = item.getString("flow_num");
                    card.use_flow_num = item.getString("use_flow_num");
                    card.remark = item.getString("remark");
                    card.expire_time = item.getString("expire_time");
                    card.update_time = item.getString("update_time");
                    card.state = item.getString("state");
                    card.is_use = item.getString("is_use");
                    card.create_time = item.getString("create_time");
                    card.title = item.getString("title");
                    card.desc = item.getString("desc");
                    card.tips = item.getString("tips");
                    card.pre_flow_num = item.getString("pre_flow_num");
                    card.check_remark = item.getString("check_remark");
                    card.is_check_idcard = item.getString("is_check_idcard");
                    card.phone = item.getString("phone");
                    card.realname = item.getString("realname");
                    card.idnumber = item.getString("idnumber");
                    card.idcard_face = item.getString("idcard_face");
                    card.idcard_back = item.getString("idcard_back");
                    card.check_tips = item.getString("check_tips");
                    // The reply key is spelled forbit_identify while the field is forbit_identity,
                    // so the key string must stay as written for the mapping to hold.
                    card.forbit_identity = item.getString("forbit_identify");

                    result.cardList.add(card);
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        // The user action is shared with the modify and wake-up requests, and only op tells them
        // apart.
        return "?act=user&";
    }
}
