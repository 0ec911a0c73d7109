/*
 * Fetches the grade table and the user's current grade code with a GET call that sends only a
 * fixed submodule and the stored token, and fills a GradeinfoResult. parseData reads code, msg and
 * data|gradecode|code. It then turns each entry of data|gradeinfo into a Gradinfo, copying the
 * fields one key at a time as strings. The request has no input fields, so an instance needs no
 * setup beyond its callback.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;
import java.util.List;

public class RequestGradeinfo extends BaseRequest<GradeinfoResult> {

    public RequestGradeinfo(IReturnCallback<GradeinfoResult> callBack) {
        super(callBack);
    }

    @Override
    protected GradeinfoResult getResultObj() {
        return new GradeinfoResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("token", PlatformConfig.getString("token"));


    }

    /**
     * 解析返回数据到本地Result对象
     */
    @Override
    protected void parseData(GradeinfoResult result,
                             IResponseItem response) {

        Object obj = response.getResultData();
        if(obj instanceof BaseItem){
            result.code =  ((BaseItem)response.getResultData()).getInt("code");
            result.msg = ((BaseItem)response.getResultData()).getString("msg");
            // gradecode is read two levels deep under data, from the same root item that supplies
            // code and msg.
            result.gradecode=((BaseItem)response.getResultData()).getString("data|gradecode|code");

            BaseItem resultItem = (BaseItem)response.getResultData();
            // When getItems returns null for data|gradeinfo, gradinfoList stays unassigned, so
            // callers should check it for null before iterating.
            List<BaseItem> list = resultItem.getItems("data|gradeinfo");
            if(list != null) {
                result.gradinfoList = new ArrayList<Gradinfo>();
                for (BaseItem item : list) {

                    Gradinfo gradinfo = new Gradinfo();
                    // Every value is stored as a string, including numeric ones such as
                    // commissions, prices, counts and limits, so any arithmetic needs parsing by
                    // the caller.
                    gradinfo.id = item.getString("id");
                    gradinfo.code = item.getString("code");
                    gradinfo.name = item.getString("name");
                    gradinfo.thumb = item.getString("thumb");
                    gradinfo.commission1 = item.getString("commission1");
                    gradinfo.commission2 = item.getString("commission2");
                    gradinfo.commission3 = item.getString("commission3");
                    gradinfo.goldcoin = item.getString("goldcoin");
                    gradinfo.invitationcoin = item.getString("invitationcoin");
                    gradinfo.flow_num = item.getString("flow_num");
                    gradinfo.phone_num = item.getString("phone_num");
                    gradinfo.isbecomebusiness = item.getString("isbecomebusiness");
                    gradinfo.desc = item.getString("desc");
                    gradinfo.commission_other = item.getString("commission_other");
                    gradinfo.phonefee_expired_time = item.getString("phonefee_expired_time");
                    gradinfo.istakecash = item.getString("istakecash");
                    gradinfo.open_type = item.getString("open_type");
                    gradinfo.needvipcount = item.getString("needvipcount");
                    // Here grade_desc and vip_desc come from keys of the same name, while
                    // RequestDistribuMember fills them from name and grade_special_right.
                    gradinfo.grade_desc = item.getString("grade_desc");
                    gradinfo.vip_desc = item.getString("vip_desc");
                    gradinfo.every_monty_give_time = item.getString("every_monty_give_time");
                    gradinfo.get_phone_fee = item.getString("get_phone_fee");
                    gradinfo.need_pay_money = item.getString("need_pay_money");
                    gradinfo.goodsThumb = item.getString("goodsThumb");
                    gradinfo.goods_id = item.getString("goods_id");
                    gradinfo.productprice = item.getString("productprice");
                    gradinfo.is_gudong = item.getString("is_gudong");
                    gradinfo.gudong_commission = item.getString("gudong_commission");
                    gradinfo.grade_special_right = item.getString("grade_special_right");
                    gradinfo.weid = item.getString("weid");
                    gradinfo.commissionBase = item.getString("commissionBase");
                    gradinfo.takecash_limit = item.getString("takecash_limit");
                    gradinfo.points = item.getString("points");

                    // Entries are appended in list order, so the result keeps the order the server
                    // sent.
                    result.gradinfoList.add(gradinfo);
                }

            }


     }
    }

    @Override
    protected String getTypeURL() {
        return "?act=get_gradeinfo&";
    }

}
