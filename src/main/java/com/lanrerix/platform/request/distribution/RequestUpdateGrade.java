/*
 * Asks the server to change the user's grade with a chosen payment method, and turns the reply
 * into a DistributionInfoResult that holds order and payment fields. buildParams joins the fixed
 * Api2 base address with the action from getTypeURL, selects JSON and GET, and adds submodule, the
 * stored token and the two public fields. The caller sets those fields before the request is
 * built. parseData then copies the top-level code and msg, plus the fields under data, into the
 * object from getResultObj.
 */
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
        // The value of playtypeid goes out under the name paytypeid, so renaming either the field
        // or the parameter changes what the server receives.
        request.addParam("paytypeid", playtypeid);

    }

    @Override
    protected void parseData(DistributionInfoResult result, IResponseItem response) {
        // Only a BaseItem reply is read. Any other result data leaves the result as getResultObj
        // created it, so code and msg keep whatever a new DistributionInfoResult starts with.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();

            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");

            // Keys are written as pipe-separated paths. data|id names id inside the data object,
            // while code and msg are read at the top level.
            result.id = resultItem.getString("data|id");
            result.status = resultItem.getString("data|status");
            result.price = resultItem.getString("data|price");
            // The reply's paytypeid is stored in the paytype field, not in a field of the same
            // name.
            result.paytype = resultItem.getString("data|paytypeid");

            result.top_id = resultItem.getString("data|top_id");
            result.grade_code = resultItem.getString("data|grade_code");

            // The ali_ fields and the block of the other payment channel below are all read,
            // whichever paytypeid was sent. A key absent from the reply yields whatever
            // BaseItem.getString returns for it.
            result.ali_partner = resultItem.getString("data|ali_partner");
            result.ali_seller_id = resultItem.getString("data|ali_seller_id");
            result.ali_private_key = resultItem.getString("data|ali_private_key");
            result.ali_notify_url = resultItem.getString("data|ali_notify_url");

            result.out_trade_no = resultItem.getString("data|out_trade_no");
            result.title = resultItem.getString("data|title");
            result.desc = resultItem.getString("data|desc");


            result.appid = resultItem.getString("data|appid");
            result.mch_id = resultItem.getString("data|mch_id");
            result.nonce_str = resultItem.getString("data|nonce_str");
            result.prepay_id = resultItem.getString("data|prepay_id");
            result.result_code = resultItem.getString("data|result_code");
            result.return_code = resultItem.getString("data|return_code");
            result.return_msg = resultItem.getString("data|return_msg");
            result.sign = resultItem.getString("data|sign");
            result.trade_type = resultItem.getString("data|trade_type");

            result.appsecret = resultItem.getString("data|appsecret");
            result.key = resultItem.getString("data|key");
            result.confirmpay_url = resultItem.getString("data|confirmpay_url");
        }
    }

    @Override
    protected String getTypeURL() {
        // The action selector travels inside the path string and ends in &, so the parameters
        // added in buildParams follow it.
        return "?act=update_grade_common&";
    }
}
