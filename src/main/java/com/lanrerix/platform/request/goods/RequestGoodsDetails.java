/*
 * Fetches one product's details with a GET request and copies the JSON reply into a
 * GoodsDetailsRequest. buildParams takes its address from two static fields, so every instance
 * shares them and they must be set before the request is built. parseData reads code, msg, 71
 * product strings, a url, and an optional list of related items that it turns into YouLikeaModel
 * objects.
 */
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
    /**
     * Static, so a value set for one request stays for later instances until it is changed; when
     * it is not empty, it takes priority over apiurl.
     */
    public static String goodsid;
    /**
     * Also static; this full address is used as it stands, and only when goodsid is empty.
     */
    public static  String apiurl;

    public RequestGoodsDetails(IReturnCallback<GoodsDetailsRequest> callBack) {
        super(callBack);
    }

    @Override
    protected GoodsDetailsRequest getResultObj() {
        return new GoodsDetailsRequest();
    }

    /**
     * Example: goodsid "123" gives the detail address ending in /id/123, and apiurl is ignored; an
     * empty goodsid sends apiurl unchanged. Only the URL, the JSON types and GET are set here, and
     * no query parameters are added.
     */
    @Override
    protected void buildParams() {
        // 有商品id时按id请求，否则使用传入的完整地址
        if (!StringUtil.isEmpty(goodsid)) {
            request.setUrl("http://goods.mall.example/index.php/bzb/detail/index/id/" + goodsid);
        } else {
            request.setUrl(apiurl);
        }
        // Both the reply and body types are JSON, and parseData expects the reply to arrive as a
        // BaseItem.
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);

    }

    @Override
    protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
        // Any other reply type leaves the result as getResultObj built it, with no fields copied.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            // code is read as an int; every other value in this method is read as a string.
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // Each product field is read with the data|data| key prefix and stored under the same
            // name, so adding a field needs both a GoodsDetailsRequest field and a line here.
            result.id = resultItem.getString("data|data|id");
            result.ordid = resultItem.getString("data|data|ordid");
            result.cate_id = resultItem.getString("data|data|cate_id");
            result.ali_id = resultItem.getString("data|data|ali_id");
            result.zc_id = resultItem.getString("data|data|zc_id");
            result.orig_id = resultItem.getString("data|data|orig_id");
            result.num_iid = resultItem.getString("data|data|num_iid");
            result.title = resultItem.getString("data|data|title");
            result.intro = resultItem.getString("data|data|intro");
            result.tags = resultItem.getString("data|data|tags");
            result.nick = resultItem.getString("data|data|nick");
            result.change_price = resultItem.getString("data|data|change_price");
            result.mobilezk = resultItem.getString("data|data|mobilezk");
            result.area = resultItem.getString("data|data|area");
            result.sellerId = resultItem.getString("data|data|sellerId");
            result.uid = resultItem.getString("data|data|uid");
            result.uname = resultItem.getString("data|data|uname");
            result.pic_url = resultItem.getString("data|data|pic_url");
            result.pic_urls = resultItem.getString("data|data|pic_urls");
            // Prices such as price, zk_final_price and coupon_price are copied as raw strings with
            // no parsing, so any formatting or arithmetic is left to callers.
            result.price = resultItem.getString("data|data|price");
            result.zk_final_price = resultItem.getString("data|data|zk_final_price");
            result.lin = resultItem.getString("data|data|lin");
            result.click_url = resultItem.getString("data|data|click_url");
            result.ding = resultItem.getString("data|data|ding");
            result.volume = resultItem.getString("data|data|volume");
            result.commission = resultItem.getString("data|data|commission");
            result.commission_rate = resultItem.getString("data|data|commission_rate");
            result.tk_commission_rate = resultItem.getString("data|data|tk_commission_rate");
            result.coupon_type = resultItem.getString("data|data|coupon_type");
            result.coupon_price = resultItem.getString("data|data|coupon_price");
            result.coupon_rate = resultItem.getString("data|data|coupon_rate");
            result.coupon_start_time = resultItem.getString("data|data|coupon_start_time");
            result.coupon_end_time = resultItem.getString("data|data|coupon_end_time");
            result.pass = resultItem.getString("data|data|pass");
            result.status = resultItem.getString("data|data|status");
            result.fail_reason = resultItem.getString("data|data|fail_reason");
            result.shop_name = resultItem.getString("data|data|shop_name");
            result.shop_type = resultItem.getString("data|data|shop_type");
            result.item_url = resultItem.getString("data|data|item_url");
            result.ems = resultItem.getString("data|data|ems");
            result.qq = resultItem.getString("data|data|qq");
            result.mobile = resultItem.getString("data|data|mobile");
            result.realname = resultItem.getString("data|data|realname");
            result.hits = resultItem.getString("data|data|hits");
            result.isshow = resultItem.getString("data|data|isshow");
            result.likes = resultItem.getString("data|data|likes");
            result.inventory = resultItem.getString("data|data|inventory");
            result.seo_titl = resultItem.getString("data|data|seo_titl");
            result.seo_keys = resultItem.getString("data|data|seo_keys");
            result.seo_desc = resultItem.getString("data|data|seo_desc");
            result.add_time = resultItem.getString("data|data|add_time");
            result.last_rate_time = resultItem.getString("data|data|last_rate_time");
            result.is_collect_comments = resultItem.getString("data|data|is_collect_comments");
            result.isq = resultItem.getString("data|data|isq");
            result.quan = resultItem.getString("data|data|quan");
            result.quanurl = resultItem.getString("data|data|quanurl");
            result.quankouling = resultItem.getString("data|data|quankouling");
            result.quanshorturl = resultItem.getString("data|data|quanshorturl");
            result.Quan_condition = resultItem.getString("data|data|Quan_condition");
            result.Quan_surplus = resultItem.getString("data|data|Quan_surplus");
            result.Quan_receive = resultItem.getString("data|data|Quan_receive");
            result.tk = resultItem.getString("data|data|tk");
            result.que = resultItem.getString("data|data|que");
            result.quan_pl = resultItem.getString("data|data|quan_pl");
            result.quan_rq = resultItem.getString("data|data|quan_rq");
            result.last_time = resultItem.getString("data|data|last_time");
            result.Quan_id = resultItem.getString("data|data|Quan_id");
            result.desc = resultItem.getString("data|data|desc");
            result.tuisong = resultItem.getString("data|data|tuisong");
            result.is_commend = resultItem.getString("data|data|is_commend");
            result.up_time = resultItem.getString("data|data|up_time");
            // url uses the shorter key data|url rather than the data|data| prefix.
            result.url = resultItem.getString("data|url");

            List<BaseItem> likelist = resultItem.getItems("data|orlike");
            // When no orlike list comes back, result.likelist is not assigned here and keeps
            // whatever GoodsDetailsRequest starts with. Any returned list, even an empty one,
            // replaces it with a new ArrayList.
            if (likelist != null) {
                result.likelist = new ArrayList<>();
                // Example: an orlike list of three entries produces three YouLikeaModel objects,
                // added in the reply's order.
                for (BaseItem itemRes : likelist) {
                    // Each entry copies six strings; any other keys in the entry are not read.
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
