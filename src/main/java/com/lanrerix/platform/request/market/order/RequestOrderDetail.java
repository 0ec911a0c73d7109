/*
 * Loads one order by orderid and flattens the response's data object into an OrderDetailResult,
 * with a nested OrderAddress and a list of goods lines. Callers set orderid first. buildParams
 * sends it as the id parameter with op=orderDetail, and parseData reads each field by its
 * '|'-joined path. Unlike the other parsers, this one reads code as text with getString. It always
 * creates the address object, but creates goodslist only when data|goodsList is present.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.request.market.order.data.OrderAddress;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;

import java.util.ArrayList;
import java.util.List;

public class RequestOrderDetail extends BaseRequest<OrderDetailResult>{
	public String orderid;//订单ID

	public RequestOrderDetail(IReturnCallback<OrderDetailResult> callBack) {
		super(callBack);
	}

	@Override
	protected OrderDetailResult getResultObj() {
		return new OrderDetailResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		request.addParam("op", "orderDetail");
		request.addParam("token", PlatformConfig.getString("token"));
		// The order key goes out as id, while the confirm request sends the same value under
		// orderid.
		request.addParam("id", orderid);
	}

	@Override
	protected void parseData(OrderDetailResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem){
			BaseItem resultItem = (BaseItem)response.getResultData();
			
			// msg and code come from the top level; every other scalar below sits under data.
			result.msg = resultItem.getString("msg");
			result.code = resultItem.getString("code");
			// Every remaining scalar is copied as a string, including prices, counts and times, so
			// any arithmetic or date handling is left to the caller.
			result.id = resultItem.getString("data|id");
			result.weid = resultItem.getString("data|weid");
			result.from_user = resultItem.getString("data|from_user");
			result.ordersn = resultItem.getString("data|ordersn");
			result.price = resultItem.getString("data|price");
			result.status = resultItem.getString("data|status");
			result.sendtype = resultItem.getString("data|sendtype");
			result.paytype = resultItem.getString("data|paytype");
			result.transid = resultItem.getString("data|transid");
			result.goodstype = resultItem.getString("data|goodstype");
			result.remark = resultItem.getString("data|remark");
			result.addressid = resultItem.getString("data|addressid");
			result.expresscom = resultItem.getString("data|expresscom");
			result.expresssn = resultItem.getString("data|expresssn");
			result.express = resultItem.getString("data|express");
			result.goodsprice = resultItem.getString("data|goodsprice");
			result.dispatch = resultItem.getString("data|dispatch");
			result.dispatchprice = resultItem.getString("data|dispatchprice");
			result.createtime = resultItem.getString("data|createtime");
			result.shop_type = resultItem.getString("data|shop_type");
			result.belong_to_weid = resultItem.getString("data|belong_to_weid");
			result.exchange_code = resultItem.getString("data|exchange_code");
			result.wechatsName = resultItem.getString("data|wechatsName");
			result.phone_fee_price = resultItem.getString("data|phone_fee_price");
			result.max_phone_fee = resultItem.getString("data|max_phone_fee");
			result.proportion_money = resultItem.getString("data|proportion_money");
			result.type = resultItem.getString("data|type");
			result.flow_num = resultItem.getString("data|flow_num");
			result.floworderid = resultItem.getString("data|floworderid");
			result.flownote = resultItem.getString("data|flownote");
			result.flowmsg = resultItem.getString("data|flowmsg");
			result.is_exchange = resultItem.getString("data|is_exchange");
			result.sent_number = resultItem.getString("data|sent_number");
			result.delay = resultItem.getString("data|delay");
			result.username = resultItem.getString("data|username");
			result.mobile = resultItem.getString("data|mobile");
			result.top_id = resultItem.getString("data|top_id");
			result.confirmtime = resultItem.getString("data|confirmtime");
			result.grade_code = resultItem.getString("data|grade_code");
			result.store_phone_fee = resultItem.getString("data|store_phone_fee");
			result.agent_phone_fee = resultItem.getString("data|agent_phone_fee");
			result.totalCommission = resultItem.getString("data|totalCommission");
			result.is_order_back = resultItem.getString("data|is_order_back");
			result.total = resultItem.getString("data|total");
			
			// The address is built and attached even when data|address is missing, so
			// result.address is set for every BaseItem response. Its fields then hold whatever
			// getString returns for absent keys.
			OrderAddress address = new OrderAddress();
			address.id = resultItem.getString("data|address|id");
			address.weid = resultItem.getString("data|address|weid");
			address.openid = resultItem.getString("data|address|openid");
			address.realname = resultItem.getString("data|address|realname");
			address.mobile = resultItem.getString("data|address|mobile");
			address.province = resultItem.getString("data|address|province");
			address.city = resultItem.getString("data|address|city");
			address.area = resultItem.getString("data|address|area");
			address.address = resultItem.getString("data|address|address");
			address.isdefault = resultItem.getString("data|address|isdefault");
			address.deleted = resultItem.getString("data|address|deleted");
			result.address = address;
			
			// Unlike address, goodslist stays null when data|goodsList is absent, so callers must
			// check it.
			List<BaseItem> goodslist = resultItem.getItems("data|goodsList");
			if (goodslist != null){
				result.goodslist = new ArrayList<MyOrderChildren>();
				for (BaseItem item: goodslist){
					MyOrderChildren goods = new MyOrderChildren();
					goods.id = item.getString("id");
					goods.weid = item.getString("weid");
					goods.orderid = item.getString("orderid");
					goods.goodsid = item.getString("goodsid");
					goods.price = item.getString("price");
					goods.total = item.getString("total");
					goods.optionid = item.getString("optionid");
					goods.createtime = item.getString("createtime");
					goods.optionname = item.getString("optionname");
					goods.title = item.getString("title");
					goods.thumb = item.getString("thumb");
					goods.shop_type = item.getString("shop_type");
					// Besides the fields shared with RequestMyOrderList, each line here carries
					// backStatusStr and its own is_order_back, which is separate from the
					// order-level value read at data|is_order_back.
					goods.backStatusStr = item.getString("backStatusStr");
					goods.is_order_back = item.getString("is_order_back");
					result.goodslist.add(goods);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		// This is the same act value as the list and confirm requests; only op tells the three
		// apart.
		return "?act=user&";
	}

}
