package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class RequestGoodsDetails extends BaseRequest<GoodsDetailsRequest> {
    public static String goodsid;
    public static  String apiurl;

    public RequestGoodsDetails(IReturnCallback<GoodsDetailsRequest> callBack) {
        super(callBack);
    }

    @Override
    protected GoodsDetailsRequest getResultObj() {
        return new GoodsDetailsRequest();
    }

    @Override
    protected void buildParams() {
        // 有商品id时按id请求，否则使用传入的完整地址
        if (!StringUtil.isEmpty(goodsid)) {
            request.setUrl("http://goods.mall.example/index.php/bzb/detail/index/id/" + goodsid);
        } else {
            request.setUrl(apiurl);
        }
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

    }

    @Override
    protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem presidentItem = (BaseItem) response.getResultData();
            result.code = presidentItem.getInt("code");
            result.msg = presidentItem.getString("msg");
            result.id = presidentItem.getString("data|data|id");
            result.ordid = presidentItem.getString("data|data|ordid");
            result.cate_id = presidentItem.getString("data|data|cate_id");
            result.ali_id = presidentItem.getString("data|data|ali_id");
            result.zc_id = presidentItem.getString("data|data|zc_id");
            result.orig_id = presidentItem.getString("data|data|orig_id");
            result.num_iid = presidentItem.getString("data|data|num_iid");
            result.title = presidentItem.getString("data|data|title");
            result.intro = presidentItem.getString("data|data|intro");
            result.tags = presidentItem.getString("data|data|tags");
            result.nick = presidentItem.getString("data|data|nick");
            result.change_price = presidentItem.getString("data|data|change_price");
            result.mobilezk = presidentItem.getString("data|data|mobilezk");
            result.area = presidentItem.getString("data|data|area");
            result.sellerId = presidentItem.getString("data|data|sellerId");
            result.uid = presidentItem.getString("data|data|uid");
            result.uname = presidentItem.getString("data|data|uname");
            result.pic_url = presidentItem.getString("data|data|pic_url");
            result.pic_urls = presidentItem.getString("data|data|pic_urls");
            result.price = presidentItem.getString("data|data|price");
            result.zk_final_price = presidentItem.getString("data|data|zk_final_price");
            result.lin = presidentItem.getString("data|data|lin");
            result.click_url = presidentItem.getString("data|data|click_url");
            result.ding = presidentItem.getString("data|data|ding");
            result.volume = presidentItem.getString("data|data|volume");
            result.commission = presidentItem.getString("data|data|commission");
            result.commission_rate = presidentItem.getString("data|data|commission_rate");
            result.tk_commission_rate = presidentItem.getString("data|data|tk_commission_rate");
            result.coupon_type = presidentItem.getString("data|data|coupon_type");
            result.coupon_price = presidentItem.getString("data|data|coupon_price");
            result.coupon_rate = presidentItem.getString("data|data|coupon_rate");
            result.coupon_start_time = presidentItem.getString("data|data|coupon_start_time");
            result.coupon_end_time = presidentItem.getString("data|data|coupon_end_time");
            result.pass = presidentItem.getString("data|data|pass");
            result.status = presidentItem.getString("data|data|status");
            result.fail_reason = presidentItem.getString("data|data|fail_reason");
            result.shop_name = presidentItem.getString("data|data|shop_name");
            result.shop_type = presidentItem.getString("data|data|shop_type");
            result.item_url = presidentItem.getString("data|data|item_url");
            result.ems = presidentItem.getString("data|data|ems");
            result.qq = presidentItem.getString("data|data|qq");
            result.mobile = presidentItem.getString("data|data|mobile");
            result.realname = presidentItem.getString("data|data|realname");
            result.hits = presidentItem.getString("data|data|hits");
            result.isshow = presidentItem.getString("data|data|isshow");
            result.likes = presidentItem.getString("data|data|likes");
            result.inventory = presidentItem.getString("data|data|inventory");
            result.seo_titl = presidentItem.getString("data|data|seo_titl");
            result.seo_keys = presidentItem.getString("data|data|seo_keys");
            result.seo_desc = presidentItem.getString("data|data|seo_desc");
            result.add_time = presidentItem.getString("data|data|add_time");
            result.last_rate_time = presidentItem.getString("data|data|last_rate_time");
            result.is_collect_comments = presidentItem.getString("data|data|is_collect_comments");
            result.isq = presidentItem.getString("data|data|isq");
            result.quan = presidentItem.getString("data|data|quan");
            result.quanurl = presidentItem.getString("data|data|quanurl");
            result.quankouling = presidentItem.getString("data|data|quankouling");
            result.quanshorturl = presidentItem.getString("data|data|quanshorturl");
            result.Quan_condition = presidentItem.getString("data|data|Quan_condition");
            result.Quan_surplus = presidentItem.getString("data|data|Quan_surplus");
            result.Quan_receive = presidentItem.getString("data|data|Quan_receive");
            result.tk = presidentItem.getString("data|data|tk");
            result.que = presidentItem.getString("data|data|que");
            result.quan_pl = presidentItem.getString("data|data|quan_pl");
            result.quan_rq = presidentItem.getString("data|data|quan_rq");
            result.last_time = presidentItem.getString("data|data|last_time");
            result.Quan_id = presidentItem.getString("data|data|Quan_id");
            result.desc = presidentItem.getString("data|data|desc");
            result.tuisong = presidentItem.getString("data|data|tuisong");
            result.is_commend = presidentItem.getString("data|data|is_commend");
            result.up_time = presidentItem.getString("data|data|up_time");
            result.url = presidentItem.getString("data|url");

            List<BaseItem> likelist = presidentItem.getItems("data|orlike");
            if (likelist != null) {
                result.likelist = new ArrayList<>();
                for (BaseItem itemRes : likelist) {
                    YouLikeaModel gdo = new YouLikeaModel();
                    gdo.id = itemRes.getString("id");
                    gdo.title = itemRes.getString("title");
                    gdo.pic_url = itemRes.getString("pic_url");
                    gdo.coupon_price = itemRes.getString("coupon_price");
                    gdo.price = itemRes.getString("price");
                    gdo.shop_type = itemRes.getString("shop_type");
                    result.likelist.add(gdo);
                }
            }


        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=goods_detail&";
    }
}
