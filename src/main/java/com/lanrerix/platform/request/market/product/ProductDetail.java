/*
 * Loads one product's details with a GET to the shop service's goodsdetail path. The caller sets
 * id before the request is built, because buildParams sends it with the configured appid.
 * parseData then copies five values, each read with a key prefixed by goods|, into a
 * ProductDetailResult.
 */
package com.lanrerix.platform.request.market.product;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.product.data.ProductDetailResult;

/**
 * 商品详情
 */
public class ProductDetail extends BaseRequest<ProductDetailResult> {

	/**
	 * buildParams passes this value as it is, including null when it was never set.
	 */
	public String id;//商品id

	public ProductDetail(IReturnCallback<ProductDetailResult> callBack) {
		super(callBack);
	}

	@Override
	protected ProductDetailResult getResultObj() {
		return new ProductDetailResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl(PlatformConfig.getString("services_url_shop") + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("appid", PlatformConfig.getString("client_market_appid"));
		request.addParam("id", id);
	}

	@Override
	protected void parseData(ProductDetailResult result, IResponseItem resultData) {
		// Only a BaseItem response fills the result; otherwise id, name, price, image and
		// description stay null.
		if (resultData.getResultData() instanceof BaseItem) {
			BaseItem item = (BaseItem) resultData.getResultData();
			result.id = item.getString("goods|id");
			result.name = item.getString("goods|name");
			result.price = item.getString("goods|price");
			result.image = item.getString("goods|image");
			result.description = item.getString("goods|description");
		}
	}

	@Override
	protected String getTypeURL() {
		return "eeshop/goodsdetail.action";
	}

}
