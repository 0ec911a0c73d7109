/*
 * Fetches one page of goods for a category and returns them as ActivityAreaModel items in a
 * SortResult. It builds its address from url, type and page in the same way as RequestBrandMores,
 * but it reads the data|goodslist section instead of brands. The caller must set the fields before
 * buildParams runs, because they are read only at that point.
 */
package com.lanrerix.platform.request.mall;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.SortResult;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestTaoBaoKeGoodsSort extends BaseRequest<SortResult>{

    public String type;
    /**
     * When non-empty, this is used as the whole address, and type and page are ignored.
     */
    public String url;
    public String page;
    public RequestTaoBaoKeGoodsSort(IReturnCallback<SortResult> callBackx) {
        super(callBackx);
    }

    @Override
    protected SortResult getResultObj() {
        return new SortResult();
    }

    @Override
    protected void buildParams() {
        // No parameters are added in either branch, so everything the server needs must be in the
        // address itself.
        if (!StringUtil.isEmpty(this.url)) {
            request.setUrl(url);
        } else {
            request.setUrl("http://tbk.mall.example/index.php/shop/cate/index/"+this.type+"/new/p/"+this.page);
        }
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
    }

    @Override
    protected void parseData(SortResult result, IResponseItem response) {
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            List<BaseItem> productlist = resultItem.getItems("data|goodslist");
            // homeproductList is assigned only when data|goodslist exists. Each entry is copied
            // field for field, including url, which the home-screen parse in RequestTaoBaoKe does
            // not read.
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
                    llist.url=item.getString("url");
                    result.homeproductList.add(llist);
                }
            }
        }
    }

    @Override
    protected String getTypeURL()
    {
        return "shopping/?";
    }
}
