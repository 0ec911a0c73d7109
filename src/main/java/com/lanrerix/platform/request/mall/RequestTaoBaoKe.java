/*
 * Loads everything the home screen shows with one GET: the user's avatar, top ads, categories, a
 * product list, headline items and brands. The signed-in user's id and token are read from
 * PlatformConfig and placed straight into the query string of the address. parseData reads code
 * and msg, then fills each of the five lists from its own path under data. A list is created only
 * when its path is present, so a caller must expect any of them to be unset.
 */
package com.lanrerix.platform.request.mall;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.BrandModel;
import com.lanrerix.platform.request.mall.data.DiscountModel;
import com.lanrerix.platform.request.mall.data.TaoBaoKeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */

public class RequestTaoBaoKe extends BaseRequest<TaoBaoKeResult> {

    public RequestTaoBaoKe(IReturnCallback<TaoBaoKeResult> callBackx) {
        super(callBackx);
    }

    @Override
    protected TaoBaoKeResult getResultObj() {
        return new TaoBaoKeResult();
    }

    @Override
    protected void buildParams() {
        // Built when buildParams runs, e.g. user id 42 and token abc give
        // .../shop/index?user_id=42&token=abc&login_type=3. login_type is fixed at 3.
        request.setUrl("http://tbk.mall.example/index.php/shop/index?user_id="+PlatformConfig.getString("userid")+"&token="+PlatformConfig.getString("token")+"&login_type=3");
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
    }

    @Override
    protected void parseData(TaoBaoKeResult result, IResponseItem response) {
        // A reply that is not a BaseItem leaves every field of result as getResultObj created it.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();

            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // avatar is read from data|avatar as a single string. The other data sections are
            // lists.
            result.avatar = resultItem.getString("data|avatar");
            // data|ad fills homeTopList with one HomeTopModel per entry. Every field is kept as a
            // string.
            List<BaseItem> toplist = resultItem.getItems("data|ad");
            if (toplist != null) {
                result.homeTopList = new ArrayList<HomeTopModel>();
                for (BaseItem item : toplist) {
                    HomeTopModel tlist = new HomeTopModel();
                    tlist.id=item.getString("id");
                    tlist.name=item.getString("name");
                    tlist.url= item.getString("url");
                    tlist.img= item.getString("img");
                    tlist.add_time= item.getString("add_time");
                    tlist.ordid=item.getString("ordid");
                    tlist.status=item.getString("status");
                    result.homeTopList.add(tlist);
                }
            }

            // data|cate fills homecategoryList. All 24 fields are copied under the same key names,
            // and prices and volumes stay strings, so any number conversion is left to the caller.
            List<BaseItem> categorylist = resultItem.getItems("data|cate");
            if (categorylist != null) {
                result.homecategoryList = new ArrayList<HomeCategoryModel>();
                for (BaseItem item : categorylist) {
                    HomeCategoryModel mlist = new HomeCategoryModel();
                    mlist.id=item.getString("id");
                    mlist.name=item.getString("name");
                    mlist.ali_id=item.getString("ali_id");
                    mlist.tags=item.getString("tags");
                    mlist.pid=item.getString("pid");
                    mlist.spid=item.getString("spid");
                    mlist.remark=item.getString("remark");
                    mlist.sort=item.getString("sort");
                    mlist.wait_time=item.getString("wait_time");
                    mlist.end_time=item.getString("end_time");
                    mlist.shop_type=item.getString("shop_type");
                    mlist.mix_price=item.getString("mix_price");
                    mlist.max_price=item.getString("max_price");
                    mlist.mix_volume=item.getString("mix_volume");
                    mlist.max_volume=item.getString("max_volume");
                    mlist.ems=item.getString("ems");
                    mlist.thiscid=item.getString("thiscid");
                    mlist.add_time=item.getString("add_time");
                    mlist.status=item.getString("status");
                    mlist.seo_title=item.getString("seo_title");
                    mlist.seo_keys=item.getString("seo_keys");
                    mlist.seo_desc=item.getString("seo_desc");
                    mlist.cateimg= item.getString("cateimg");
                    mlist.thumb=item.getString("thumb");
                    result.homecategoryList.add(mlist);
                }
            }

            // data|goodslist fills homeproductList with ActivityAreaModel items. Unlike
            // RequestTaoBaoKeGoodsSort, this does not read url, so llist.url keeps whatever value
            // the model gives it.
            List<BaseItem> productlist = resultItem.getItems("data|goodslist");
            if (productlist != null) {
                result.homeproductList = new ArrayList<ActivityAreaModel>();
                for (BaseItem item : productlist) {
                    ActivityAreaModel llist = new ActivityAreaModel();
                    llist.id=item.getString("id");
                    llist.pic_url=item.getString("pic_url");
                    llist.title=item.getString("title");
                    llist.coupon_price=item.getString("coupon_price");
                    llist.price=item.getString("price");
                    llist.quan=item.getString("quan");
                    llist.shop_type=item.getString("shop_type");
                    llist.volume=item.getString("volume");
                    llist.is_new=item.getString("is_new");
                    llist.linkurl=item.getString("linkurl");
                    result.homeproductList.add(llist);
                }
            }

            // The toutiao section is stored as DiscountModel items in discountList, each with
            // title, desc, thumb and url.
            List<BaseItem> remwechatslist = resultItem.getItems("data|toutiao");
            if (remwechatslist != null) {
                result.discountList = new ArrayList<DiscountModel>();
                for (BaseItem item : remwechatslist) {
                    DiscountModel rem = new DiscountModel();
                    rem.title = item.getString("title");
                    rem.desc = item.getString("desc");
                    rem.thumb= item.getString("thumb");
                    rem.url= item.getString("url");
                    result.discountList.add(rem);
                }
            }

            // Brands are parsed the same way as in RequestBrandMores, but they go into brandList
            // (capital L) on TaoBaoKeResult.
            List<BaseItem> speciallist = resultItem.getItems("data|brand");
            if (speciallist != null) {
                result.brandList = new ArrayList<BrandModel>();
                for (BaseItem item : speciallist) {
                    BrandModel hsm = new BrandModel();
                    hsm.id = item.getString("id");
                    hsm.logo= item.getString("logo");
                    hsm.brand= item.getString("brand");
                    hsm.remark= item.getString("remark");
                    result.brandList.add(hsm);
                }
            }
        }
    }

    @Override
    protected String getTypeURL() {
        return "shopping/?";
    }
}
