/*
 * Lists the monthly flow packages on offer for one operator, along with a notice text. buildParams
 * sends op month_package, the caller's operator and the token to the flow action. parseData reads
 * code, msg and data|notice, then turns each item under data|flow_list into a TaocanDetail.
 */
package com.lanrerix.platform.request.flowcard;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.TaocanDetail;
import com.lanrerix.platform.request.flowcard.data.TaocanResult;

import java.util.ArrayList;
import java.util.List;

public class RequestTaocanAll extends BaseRequest<TaocanResult> {
    public String operator;

    public RequestTaocanAll(IReturnCallback<TaocanResult> callBack) {
        super(callBack);
    }

    @Override
    protected TaocanResult getResultObj() {
        return new TaocanResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("https://www.shop-api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

        request.addParam("submodule", "shangmeng");
        request.addParam("op", "month_package");
        // operator is passed as set, and its value is not checked before sending.
        request.addParam("operator", operator);
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(TaocanResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");

            result.taocan_notice = resultItem.getString("data|notice");

            // The list sits under data|flow_list, the same key RequestCardByNumber maps into
            // FlowDetail, but only id, title, packet_flow and coin_num are kept here.
            List<BaseItem> taocantlist = resultItem.getItems("data|flow_list");
            TaocanDetail taocan;
            // When getItems returns null, taocanList keeps its initial value. An empty list still
            // replaces it with an empty ArrayList.
            if (taocantlist != null) {
                result.taocanList = new ArrayList<TaocanDetail>();
                for (BaseItem item : taocantlist) {
                    taocan = new TaocanDetail();
                    taocan.id = item.getString("id");
                    taocan.title = item.getString("title");
                    taocan.packet_flow = item.getString("packet_flow");
                    taocan.coin_num = item.getString("coin_num");
                    result.taocanList.add(taocan);
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=flow&";
    }
}
