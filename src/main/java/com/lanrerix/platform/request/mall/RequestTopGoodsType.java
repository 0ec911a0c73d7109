package com.lanrerix.platform.request.mall;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;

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
        request.addParam("window_type","1");
    }

    @Override
    protected void parseData(GoodsListTypeResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
        }
    }

    @Override
    protected String getTypeURL() {
        return "all_type_window/?";
    }
}
