/*
 * Requests the top-level goods categories from the Api2 all_type_window endpoint and returns them
 * as id and name pairs in a GoodsListTypeResult. It needs no input from the caller. buildParams
 * sends the stored user id and token plus a fixed window_type, and parseData reads the list at
 * data|p_list.
 */
package com.lanrerix.platform.request.mall;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;

import java.util.ArrayList;
import java.util.List;

public class RequestTopGoodsType extends BaseRequest<GoodsListTypeResult> {
    public RequestTopGoodsType(IReturnCallback<GoodsListTypeResult> callBackx) {
        super(callBackx);
    }

    @Override
    protected GoodsListTypeResult getResultObj() {
        return new GoodsListTypeResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://api.mall.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("user_id", PlatformConfig.getString("userid"));//用户id
        request.addParam("token",PlatformConfig.getString("token") );//token
        // window_type is always sent as "1". This class offers no way to send another value.
        request.addParam("window_type","1");
    }

    @Override
    protected void parseData(GoodsListTypeResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            List<BaseItem> list = resultItem.getItems("data|p_list");
            // goodstypelist is set only when data|p_list is present, so a reply without it leaves
            // the result holding just code and msg.
            if (list != null) {
                result.goodstypelist = new ArrayList<GoodsListType>();
                for (BaseItem item : list) {
                    GoodsListType detail = new GoodsListType();
                    detail.id = item.getString("id");
                    detail.name = item.getString("name");
                    result.goodstypelist.add(detail);
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        return "all_type_window/?";
    }
}
