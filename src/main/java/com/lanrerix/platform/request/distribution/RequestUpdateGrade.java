package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

public class RequestUpdateGrade extends BaseRequest<DistributionInfoResult> {
    /** 加盟等级代码 */
    public String grade;

    /**
     * 支付方式
     */
    public String playtypeid;


    public RequestUpdateGrade(IReturnCallback<DistributionInfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected DistributionInfoResult getResultObj() {
        return new DistributionInfoResult();
    }

    @Override
    protected void buildParams() {

        request.setUrl("https://www.shop-api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

        request.addParam("submodule", "shangmeng");
        request.addParam("token", PlatformConfig.getString("token"));

        request.addParam("grade", grade);
        request.addParam("paytypeid", playtypeid);

    }

    @Override
    protected void parseData(DistributionInfoResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem requestItem = (BaseItem) response.getResultData();

            result.code = requestItem.getInt("code");
            result.msg = requestItem.getString("msg");

            result.id = requestItem.getString("data|id");
            result.status = requestItem.getString("data|status");
            result.price = requestItem.getString("data|price");
            result.paytype = requestItem.getString("data|paytypeid");

            result.top_id = requestItem.getString("data|top_id");
            result.grade_code = requestItem.getString("data|grade_code");

            result.ali_partner = requestItem.getString("data|ali_partner");
            result.ali_seller_id = requestItem.getString("data|ali_seller_id");
            result.ali_private_key = requestItem.getString("data|ali_private_key");
            result.ali_notify_url = requestItem.getString("data|ali_notify_url");

            result.out_trade_no = requestItem.getString("data|out_trade_no");
            result.title = requestItem.getString("data|title");
            result.desc = requestItem.getString("data|desc");


            result.appid = requestItem.getString("data|appid");
            result.mch_id = requestItem.getString("data|mch_id");
            result.nonce_str = requestItem.getString("data|nonce_str");
            result.prepay_id = requestItem.getString("data|prepay_id");
            result.result_code = requestItem.getString("data|result_code");
            result.return_code = requestItem.getString("data|return_code");
            result.return_msg = requestItem.getString("data|return_msg");
            result.sign = requestItem.getString("data|sign");
            result.trade_type = requestItem.getString("data|trade_type");

            result.appsecret = requestItem.getString("data|appsecret");
            result.key = requestItem.getString("data|key");
            result.confirmpay_url = requestItem.getString("data|confirmpay_url");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=update_grade_common&";
    }
}
