/*
 * Looks up one card by number and collects its balance, expiry and package, plus the flow packages
 * on offer. buildParams sends the display op with card_number and the token to the flow action.
 * parseData reads the scalar fields, then fills three lists from data|card, data|card_list and
 * data|flow_list. Each list is created only when getItems returns a non-null list, so otherwise
 * that field stays as the new CardResult had it.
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
import com.lanrerix.platform.request.flowcard.data.FlowDetail;

import java.util.ArrayList;
import java.util.List;

public class RequestCardByNumber extends BaseRequest<CardResult> {
    public String card_number;

    public RequestCardByNumber(IReturnCallback<CardResult> callBack) {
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
        request.addParam("op", "display");
        request.addParam("card_number", card_number);
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(CardResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");

            // The same data|card key is read here as single fields and again as a list of items
            // below.
            result.coin_flow = resultItem.getString("data|flow_account|flow");        //余额
            result.coin_flow_desc = resultItem.getString("data|flow_account|desc");
            result.flow_notice = resultItem.getString("data|flow_notice");
            result.valid_time = resultItem.getString("data|card|expire_time");        //到期时间
            result.flow_num = resultItem.getString("data|card|flow_num");                //套餐

            // A non-null item list replaces cardList with a new list. An empty item list therefore
            // leaves cardList empty rather than unchanged.
            List<BaseItem> cardtlist = resultItem.getItems("data|card");
            CardDetail card;
            if (cardtlist != null) {
                result.cardList = new ArrayList<CardDetail>();
                for (BaseItem item : cardtlist) {
                    card = new CardDetail();
                    card.operators = item.getString("operators");
                    card.card_number = item.getString("card_number");
                    card.remark = item.getString("remark");
                    card.flow_num = item.getString("flow_num");
                    card.expire_time = item.getString("expire_time");

                    result.cardList.add(card);
                }
            }

            // card_list is mapped with the same five fields as card into cardListcount, so both
            // lists share one CardDetail shape.
            List<BaseItem> cardListcount = resultItem.getItems("data|card_list");
            CardDetail cardlis;
            if (cardListcount != null) {
                result.cardListcount = new ArrayList<CardDetail>();
                for (BaseItem item : cardListcount) {
                    cardlis = new CardDetail();
                    cardlis.operators = item.getString("operators");
                    cardlis.card_number = item.getString("card_number");
                    cardlis.remark = item.getString("remark");
                    cardlis.flow_num = item.getString("flow_num");
                    cardlis.expire_time = item.getString("expire_time");

                    result.cardListcount.add(cardlis);
                }
            }

            // Flow packages keep my_price, shop_price and extend_month as strings, and none of
            // them are turned into numbers here.
            List<BaseItem> flow_list = resultItem.getItems("data|flow_list");
            FlowDetail flow;
            if (flow_list != null) {
                result.FlowList = new ArrayList<FlowDetail>();
                for (BaseItem item : flow_list) {
                    flow = new FlowDetail();
                    flow.id = item.getString("id");
                    flow.operators = item.getString("operators");
                    flow.my_price = item.getString("my_price");
                    flow.packet_flow = item.getString("packet_flow");
                    flow.shop_price = item.getString("shop_price");
                    flow.extend_month = item.getString("extend_month");
                    result.FlowList.add(flow);
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        // The flow action is shared with the recharge, checkout and package requests, and the op
        // parameter picks the operation.
        return "?act=flow&";
    }
}
