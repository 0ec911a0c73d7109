/*
 * Loads the mall's home layout with a GET to the Api2 shopping endpoint and turns the JSON reply
 * into a MallResult. buildParams attaches the stored user, consumer, company and manager ids and
 * the token from PlatformConfig. Those values are read when buildParams runs, not when the object
 * is created. parseData fills code, msg and the ads string, then builds a MallDetail for each
 * template entry along with its list of ImageDetail items.
 */
package com.lanrerix.platform.request.mall;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.ImageDetail;
import com.lanrerix.platform.request.mall.data.MallDetail;
import com.lanrerix.platform.request.mall.data.MallResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class RequestMall extends BaseRequest<MallResult>
{
    public RequestMall(IReturnCallback<MallResult> callBackx) {
        super(callBackx);
    }

    @Override
    protected MallResult getResultObj() {
        return new MallResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://api.mall.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        // submodule is a fixed value. The other keys read from PlatformConfig are sent under
        // different names, e.g. consumer_id goes out as cs_id and company_id as cp_id.
        request.addParam("submodule", "shangmeng");
        request.addParam("user_id", PlatformConfig.getString("userid"));//用户id
        request.addParam("token",PlatformConfig.getString("token") );//token
        request.addParam("cs_id",PlatformConfig.getString("consumer_id"));//消费者id
        request.addParam("cp_id",PlatformConfig.getString("company_id"));//企业id
        request.addParam("mn_id",PlatformConfig.getString("manager_id"));
    }

    @Override
    protected void parseData(MallResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // ads is kept as one string and is not split into items.
            result.ads = resultItem.getString("data|ads");
            List<BaseItem> list = resultItem.getItems("data|template");
            if (list != null) {
                result.mallList = new ArrayList<MallDetail>();
                for (BaseItem item : list) {
                    MallDetail detail = new MallDetail();
                    detail.styletype = item.getString("styletype");
                    detail.detailcount = item.getString("detailcount");
                    detail.id = item.getString("id");
                    detail.weid = item.getString("weid");
                    detail.show_name = item.getString("show_name");
                    detail.thumb = item.getString("thumb");

                    // Each template keeps its images in its own images list. imageList is set only
                    // when that list exists.
                    List<BaseItem> imagelist = item.getItems("images");
                    if (imagelist != null) {
                        detail.imageList = new ArrayList<ImageDetail>();
                        for (BaseItem item2 : imagelist) {
                            ImageDetail image = new ImageDetail();

                            image.id = item2.getString("id");
                            image.weid = item2.getString("weid");
                            image.title = item2.getString("title");
                            image.thumb = item2.getString("thumb");
                            image.pars = item2.getString("pars");
                            image.type = item2.getString("type");
                            detail.imageList.add(image);
                        }
                        result.mallList.add(detail);
                    }
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        return "shopping/?";
    }
}
