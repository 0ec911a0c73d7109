/*
 * Submits a discount payment to the wechats_discountpay endpoint of the shop API and copies the
 * reply's order and payment values into a HappyShoppingPayItem. buildParams combines fields the
 * caller sets (shop_id, cp_id, amounts, pay type, snid) with values from PlatformConfig (token,
 * userid, consumer_id) and a fixed no_shop flag. parseData reads code and msg. It then reads every
 * other field as a string from the key of the same name under data. The caller must set the public
 * fields before the request builds its parameters.
 */
package com.lanrerix.platform.request.shop;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;

public class RequestHappyShoppingPay extends
		BaseRequest<HappyShoppingPayItem> {

	public String shop_id;// 商家ID
	public String cs_id;
	public String cp_id;
	public String use_phone_fee;
	public String paytypeid;
	public String amount;
	public String money;
	public String no_discount_amount;
	public String remark;
	public String snid;

	public RequestHappyShoppingPay(
			IReturnCallback<HappyShoppingPayItem> callBack) {
		super(callBack);
	}

	@Override
	protected HappyShoppingPayItem getResultObj() {
		return new HappyShoppingPayItem();
	}

	@Override
	protected void buildParams() {
		// This type URL is a path segment ending in '?', not an act query, so the URL becomes
		// .../Api2/wechats_discountpay? followed by the parameters.
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// token and user_id are read from PlatformConfig when buildParams runs, so they carry
		// whatever values are stored at that moment.
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("user_id", PlatformConfig.getString("userid"));
		// no_shop is always sent as "1", whatever the caller sets.
		request.addParam("no_shop", "1");
		request.addParam("shop_id", shop_id);
		// The cs_id parameter is read from the stored consumer_id setting at build time.
		request.addParam("cs_id", PlatformConfig.getString("consumer_id"));
		request.addParam("cp_id", cp_id);
		request.addParam("use_phone_fee", use_phone_fee);
		request.addParam("paytypeid", paytypeid);
		request.addParam("amount", amount);
		// The money field is sent under the parameter name sub_money.
		request.addParam("sub_money", money);
		request.addParam("no_discount_amount", no_discount_amount);
		request.addParam("snid", snid);
	}

	@Override
	protected void parseData(HappyShoppingPayItem result,
			IResponseItem response) {
		// A reply that is not a BaseItem returns here, which leaves every field of the result at
		// its default.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// Every value from here on is read as a string from the data object, including amounts
		// such as total and price, so callers must convert them before doing arithmetic.
		result.total = resultItem.getString("data|total");
		result.ids = resultItem.getString("data|ids");
		result.ordersn = resultItem.getString("data|ordersn");
		result.from_user = resultItem.getString("data|from_user");
		result.paytype = resultItem.getString("data|paytype");
		result.weid = resultItem.getString("data|weid");
		result.top_id = resultItem.getString("data|top_id");
		result.title = resultItem.getString("data|title");
		result.notify_url = resultItem.getString("data|notify_url");
		result.out_trade_no = resultItem.getString("data|out_trade_no");
		// partner, seller_id, private_key, notify_url and body are gateway values that are copied
		// into the result unchanged.
		result.partner = resultItem.getString("data|partner");
		result.seller_id = resultItem.getString("data|seller_id");
		result.private_key = resultItem.getString("data|private_key");
		result.body = resultItem.getString("data|body");
		result.id = resultItem.getString("data|id");
		result.status = resultItem.getString("data|status");
		result.type = resultItem.getString("data|type");
		result.flow_num = resultItem.getString("data|flow_num");
		result.floworderid = resultItem.getString("data|floworderid");
		result.flownote = resultItem.getString("data|flownote");
		result.flowmsg = resultItem.getString("data|flowmsg");
		result.price = resultItem.getString("data|price");
		result.commission_price = resultItem.getString("data|commission_price");
		result.dispatchprice = resultItem.getString("data|dispatchprice");
		result.phone_fee_price = resultItem.getString("data|phone_fee_price");
		result.max_phone_fee = resultItem.getString("data|max_phone_fee");
		result.store_phone_fee = resultItem.getString("data|store_phone_fee");
		result.agent_phone_fee = resultItem.getString("data|agent_phone_fee");
		result.proportion_money = resultItem.getString("data|proportion_money");
		result.sendtype = resultItem.getString("data|sendtype");
		result.transid = resultItem.getString("data|transid");
		result.goodstype = resultItem.getString("data|goodstype");
		result.remark = resultItem.getString("data|remark");
		result.addressid = resultItem.getString("data|addressid");
		result.expresscom = resultItem.getString("data|expresscom");
		result.expresssn = resultItem.getString("data|expresssn");
		result.express = resultItem.getString("data|express");
		result.goodsprice = resultItem.getString("data|goodsprice");
		result.dispatch = resultItem.getString("data|dispatch");
		result.createtime = resultItem.getString("data|createtime");
		result.shop_type = resultItem.getString("data|shop_type");
		result.belong_to_weid = resultItem.getString("data|belong_to_weid");
		result.exchange_code = resultItem.getString("data|exchange_code");
		result.is_exchange = resultItem.getString("data|is_exchange");
		result.sent_number = resultItem.getString("data|sent_number");
		result.delay = resultItem.getString("data|delay");
		result.username = resultItem.getString("data|username");
		result.mobile = resultItem.getString("data|mobile");
		result.confirmtime = resultItem.getString("data|confirmtime");
		result.grade_code = resultItem.getString("data|grade_code");
		result.totalCommission = resultItem.getString("data|totalCommission");
		result.points = resultItem.getString("data|points");
		result.seller_remark = resultItem.getString("data|seller_remark");
		result.totalPhone_time = resultItem.getString("data|totalPhone_time");
		result.arrival_store_pay_valid_day = resultItem.getString("data|arrival_store_pay_valid_day");
		// appid through trade_type, plus appsecret and key below, hold prepay and signing values
		// from the reply, and these are copied unchanged as well.
		result.appid = resultItem.getString("data|appid");
		result.mch_id = resultItem.getString("data|mch_id");
		result.nonce_str = resultItem.getString("data|nonce_str");
		result.prepay_id = resultItem.getString("data|prepay_id");
		result.result_code = resultItem.getString("data|result_code");
		result.return_code = resultItem.getString("data|return_code");
		result.return_msg = resultItem.getString("data|return_msg");
		result.sign = resultItem.getString("data|sign");
		result.trade_type = resultItem.getString("data|trade_type");
		result.appsecret = resultItem.getString("data|appsecret");
		result.key = resultItem.getString("data|key");
		result.confirmpay_url = resultItem.getString("data|confirmpay_url");
	}

	@Override
	protected String getTypeURL() {
		return "wechats_discountpay?";
	}

}
