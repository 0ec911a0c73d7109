/*
 * Changes the remark of a card chosen by id. buildParams sends op updatecard with id, remark and
 * the token to the user action as a GET, and parseData copies only code and msg into a
 * PublicResult. The caller must set both fields before the request is built.
 */
package com.lanrerix.platform.request.flowcard;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flowcard.data.PublicResult;

public class RequestCardModify extends BaseRequest<PublicResult> {
    public String id;
    public String remark;

    public RequestCardModify(IReturnCallback<PublicResult> callBack) {
        super(callBack);
    }

    @Override
    protected PublicResult getResultObj() {
        return new PublicResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("https://www.shop-api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

        request.addParam("submodule", "shangmeng");
        request.addParam("op", "updatecard");
        request.addParam("id", id);
        request.addParam("remark", remark);
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(PublicResult result, IResponseItem response) {
        // A reply that is not a BaseItem leaves the PublicResult as newly created, so code keeps
        // its initial value.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=user&";
    }
}
