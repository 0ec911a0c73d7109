/*
 * Fetches member counts with a GET call that sends only the stored token. Each entry of the data
 * list becomes a MemberNum holding a total and three per-level counts, and these are collected
 * into a MenberStatisticsResult. The request takes no caller input, so it can be sent right after
 * construction.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.MemberNum;
import com.lanrerix.platform.request.distribution.data.MenberStatisticsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户统计信息请求
 */
public class RequestMemberStatistics extends BaseRequest<MenberStatisticsResult> {
    public RequestMemberStatistics(IReturnCallback<MenberStatisticsResult> callBack) {
        super(callBack);
    }

    @Override
    protected MenberStatisticsResult getResultObj() {
        return new MenberStatisticsResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        // Only the token is added; no submodule, user id or weid parameter is sent.
        request.addParam("token", PlatformConfig.getString("token"));


    }

    /**
     * 解析返回数据到本地Result对象
     */
    @Override
    protected void parseData(MenberStatisticsResult result,
                             IResponseItem response) {

        Object obj = response.getResultData();
        if(obj instanceof BaseItem){
            result.code =  ((BaseItem)response.getResultData()).getInt("code");
            result.msg = ((BaseItem)response.getResultData()).getString("msg");

            BaseItem resultItem = (BaseItem)response.getResultData();
            // Here data itself is read as a list. When getItems returns null, membernumList is
            // left unassigned rather than set to an empty list.
            List<BaseItem> list = resultItem.getItems("data");
            if(list != null) {
                result.membernumList = new ArrayList<MemberNum>();
                for (BaseItem item : list) {

                    MemberNum memberNum = new MemberNum();
                    // Counts are kept as strings, and totalcount is copied as sent rather than
                    // computed from the three vipcount fields.
                    memberNum.totalcount = item.getString("totalcount");
                    memberNum.vipcount1 = item.getString("vipcount1");
                    memberNum.vipcount2 = item.getString("vipcount2");
                    memberNum.vipcount3 = item.getString("vipcount3");

                    // One MemberNum is added per entry, so a reply with several entries yields
                    // several rows, not one merged count.
                    result.membernumList.add(memberNum);
                }

            }
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=my_memberlist&";
    }

}
