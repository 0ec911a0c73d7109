/*
 * Fetches a page of brands from the mall's category listing and turns the JSON reply into a
 * BrandModelResult. The caller sets url, or type and page, before the request is built.
 * buildParams picks the address from those fields, and parseData copies code, msg and each brand's
 * id, logo, brand and remark into result.brandlist.
 */
package com.lanrerix.platform.request.mall;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.mall.data.BrandModel;
import com.lanrerix.platform.request.mall.data.BrandModelResult;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestBrandMores extends BaseRequest<BrandModelResult>
{
    /**
     * Full address of a page. When it holds text it is used as it is, and type and page are
     * ignored.
     */
    public String url;
    public String type;
    public String page;
    public RequestBrandMores(IReturnCallback<BrandModelResult> callBackx) {
        super(callBackx);
    }

    @Override
    protected BrandModelResult getResultObj() {
        return new BrandModelResult();
    }

    @Override
    protected void buildParams() {
        // A non-empty url wins; otherwise the path is built from the fields, e.g. type "5" and
        // page "2" give .../shop/cate/index/5/new/p/2. By Java string concatenation, an unset type
        // or page puts the text null into the path.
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
    protected void parseData(BrandModelResult result, IResponseItem response)
    {
        // If the reply is not a BaseItem, nothing is copied, and result keeps the values
        // getResultObj gave it.
        if (response.getResultData() instanceof BaseItem)
        {
            BaseItem resultItem = (BaseItem) response.getResultData();

            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");

            // brandlist is assigned only when the reply has a list at data|brand. An empty list
            // there gives an empty brandlist.
            List<BaseItem> speciallist = resultItem.getItems("data|brand");
            if (speciallist != null) {
                result.brandlist = new ArrayList<BrandModel>();
                for (BaseItem item : speciallist) {
                    BrandModel hsm = new BrandModel();
                    hsm.id = item.getString("id");
                    hsm.logo= item.getString("logo");
                    hsm.brand= item.getString("brand");
                    hsm.remark= item.getString("remark");
                    result.brandlist.add(hsm);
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
