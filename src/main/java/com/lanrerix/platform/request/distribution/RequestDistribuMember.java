/*
 * Loads the current member's profile and grade data with a GET call keyed by the stored token and
 * weid, and fills a MemberItem. parseData copies code and msg, then a long run of single strings
 * from under data: fees, share link, profile fields, three commission title/value pairs,
 * special-right texts, grade name, picture and code, and gudong values. Last, it builds gradeList
 * from data|grade_special_right. Several result fields have names that differ from their JSON
 * keys, so check the mapping line by line before changing it.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.request.member.data.MemberItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户信息请求
 */
public class RequestDistribuMember  extends BaseRequest<MemberItem> {

    public RequestDistribuMember(IReturnCallback<MemberItem> callBack) {
        super(callBack);
    }

	@Override
	protected MemberItem getResultObj() {
        return new MemberItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","shangmeng");
		request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("weid", PlatformConfig.getString("weid"));
	}

	@Override
	protected void parseData(MemberItem result, IResponseItem response) {
		// Everything, code and msg included, is skipped when the reply is not a BaseItem.
		if (response.getResultData() instanceof BaseItem) {
			BaseItem mainItem = (BaseItem) response.getResultData();
			result.code = mainItem.getInt("code");
			result.msg = mainItem.getString("msg");

			// Each scalar is looked up by its own path from the same root item, so a missing key
			// affects only that one field.
			result.phone_fee=mainItem.getString("data|phone_fee");
			result.recommended_fee=mainItem.getString("data|recommended_fee");
			result.exchange_fee=mainItem.getString("data|exchange_fee");
			result.shareurl=mainItem.getString("data|shareurl");
            result.from_user2=mainItem.getString("data|from_user2");
            result.sex=mainItem.getString("data|sex");
            result.birthday=mainItem.getString("data|birthday");
            result.headimage=mainItem.getString("data|headimage");
            result.weixin=mainItem.getString("data|weixin");
            result.share_get=mainItem.getString("data|share_get");

            // The three commission levels arrive as separate title and value keys rather than as a
            // list, so a fourth level would need new fields and lines here.
            result.commissionFirstTitle = mainItem.getString("data|commissionFirstTitle");
            result.commissionFirst = mainItem.getString("data|commissionFirst");
            result.commissionSecondTitle = mainItem.getString("data|commissionSecondTitle");
            result.commissionSecond = mainItem.getString("data|commissionSecond");
            result.commissionThirdTitle = mainItem.getString("data|commissionThirdTitle");
            result.commissionThird = mainItem.getString("data|commissionThird");

            result.sellerSpecialRight  = mainItem.getString("data|sellerSpecialRight");
            result.agentSpecialRight = mainItem.getString("data|agentSpecialRight" );



            // These names differ from their keys: vip_name comes from data|name, vip_pic from
            // data|thumb and currentgrade from data|code.
            result.vip_name=mainItem.getString("data|name");
            result.vip_pic=mainItem.getString("data|thumb");
            result.currentgrade=mainItem.getString("data|code");
            result.is_gudong=mainItem.getString("data|is_gudong");
            result.gudong_balance=mainItem.getString("data|gudong_balance");

            List<BaseItem> list = mainItem.getItems("data|grade_special_right");
            // A null list leaves gradeList unassigned rather than empty.
            if(list != null) {
                result.gradeList = new ArrayList<Gradinfo>();
                for (BaseItem item : list) {
                    Gradinfo detail = new Gradinfo();
                    detail.id= item.getString("id");
                    detail.code = item.getString("code");
                    // In this reply the grade's name goes into grade_desc and its
                    // grade_special_right text into vip_desc. RequestGradeinfo fills those same
                    // Gradinfo fields from keys of the same name, so lists from the two requests
                    // are filled differently.
                    detail.grade_desc = item.getString("name");
                    detail.vip_desc = item.getString("grade_special_right");
                    result.gradeList.add(detail);
                }

            }
        }
		
	}

	@Override
	protected String getTypeURL() {
		return "?act=mymembercenter&";
	}
	


}
