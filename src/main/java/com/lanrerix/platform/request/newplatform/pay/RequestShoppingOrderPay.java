/*
 * Starts payment of one order with a GET request to the checkout action, sending op jspay_app, the
 * order id and the stored token; parseData copies the JSON reply into a ShoppingOrderPayResult.
 * Only the code, msg and the order and payment fields are filled, so shop-side fields such as
 * weid, count or thumb stay null. orderid must be set before the parameters are built.
 */
package com.lanrerix.platform.request.newplatform.pay;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.pay.data.ShoppingOrderPayResult;

public class RequestShoppingOrderPay extends BaseRequest<ShoppingOrderPayResult> {

    public RequestShoppingOrderPay(IReturnCallback<ShoppingOrderPayResult> callBack) {
        super(callBack);
    }

    protected ShoppingOrderPayResult getResultObj() {
        return new ShoppingOrderPayResult();
    }

    protected void buildParams() {
        request.setUrl("https://www.api.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
		request.addParam("op" , "jspay_app");
        request.addParam("OrderId" , orderid);
		request.addParam("token" , PlatformConfig.getString("token"));
    }

    protected void parseData(ShoppingOrderPayResult result, IResponseItem item) {
        // A result data value that is not a BaseItem leaves code at 0 and every field null.
        if (item.getResultData() instanceof BaseItem) {
            BaseItem c_item = (BaseItem) item.getResultData();
            result.code = c_item.getInt("code");
            result.msg = c_item.getString("msg");
			result.id = c_item.getString("data|id");
			result.status = c_item.getString("data|state");
			result.price = c_item.getString("data|price");
			result.paytype = c_item.getString("data|paytype");
			result.ali_partner = c_item.getString("data|partner");
			result.ali_seller_id = c_item.getString("data|seller_id");
			result.ali_private_key = c_item.getString("data|private_key");
			result.ali_notify_url = c_item.getString("data|notify_url");
			// The ids key fills out_trade_no and state fills status; partner, seller_id,
			// private_key and notify_url fill the ali_ fields.
			result.out_trade_no = c_item.getString("data|ids");
			result.title = c_item.getString("data|title");
			result.desc = c_item.getString("data|desc");
			result.appid = c_item.getString("data|appid");
			result.mch_id = c_item.getString("data|mch_id");
			result.nonce_str = c_item.getString("data|nonce_str");
			result.prepay_id = c_item.getString("data|prepay_id");
			result.result_code = c_item.getString("data|result_code");
			result.return_code = c_item.getString("data|return_code");
			result.return_msg = c_item.getString("data|return_msg");
			result.sign = c_item.getString("data|sign");
			result.trade_type = c_item.getString("data|trade_type");
			result.appsecret = c_item.getString("data|appsecret");
			result.key = c_item.getString("data|key");
			result.confirmpay_url = c_item.getString("data|confirmpay_url");
        }
    }

    protected String getTypeURL() {
        return "?act=checkout&";
    }

	/**
	 * Sent as OrderId; read when buildParams runs.
	 */
	public String orderid;
	public String paytypeid;
	public String remark;
}
