/*
 * Lists the goods of one category with a GET to the shop service's goodslist path. categoryid and
 * typeid must be set before the request is built, because buildParams sends both with the
 * configured appid. parseData turns each entry of the response's list into a Product inside a
 * ProductResult, the same shape HotProduct fills.
 */
package com.lanrerix.platform.request.market.product;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.request.market.product.data.ProductResult;

import java.util.List;

/**
 * 分类下的商品列表
 */
public class ProductList extends BaseRequest<ProductResult> {

	/**
	 * Both filters are passed to addParam as they are, including null when unset.
	 */
	public String categoryid;//分类id
	public String typeid;//类型id

	public ProductList(IReturnCallback<ProductResult> callBack) {
		super(callBack);
	}

	@Override
	protected ProductResult getResultObj() {
		return new ProductResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
		request.addParam("categoryid", categoryid);
		request.addParam("typeid", typeid);
	}

	@Override
	protected void parseData(ProductResult result, IResponseItem resultData) {
		// If the response is not a BaseItem or has no list, productList stays empty. Otherwise one
		// Product is added for each entry, in response order.
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			List<BaseItem> list = item.getItems("list");
			if (list != null) {
				for (BaseItem bi : list) {
					Product product = new Product();
					product.id = bi.getString("id");
					product.name = bi.getString("name");
					product.price = bi.getString("price");
					product.image = bi.getString("image");
					result.productList.add(product);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/goodslist.action";
	}

}
